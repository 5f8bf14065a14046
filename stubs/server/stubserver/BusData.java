package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in data set of the stub server (not the real services' data): a few Incheon-style stops
 * and routes that agree with src/main/res/values/bus_list.xml, and the buses on them, worked out
 * from the clock. Every place has two stops, one per side of the road: side 1 is taken by buses
 * heading north (or east), side 2 by buses heading south (or west). A route runs from its first
 * place to its turning place and back over the same places; buses leave the first stop every
 * "term" minutes and move one stop every secondsPerStop seconds, so positions change as time goes.
 */
final class BusData {

    static final class Stop {
        final String id;
        final String shortId;
        final String name;
        final double lat;
        final double lng;
        final int congestion;

        Stop(String id, String shortId, String name, double lat, double lng, int congestion) {
            this.id = id;
            this.shortId = shortId;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.congestion = congestion;
        }
    }

    static final class Route {
        final String id;
        final String num;
        final int term;
        final int secondsPerStop;
        /** outbound stops up to and including the turning stop, then the way back */
        final List<Stop> stops = new ArrayList<>();
        int turnIndex;

        Route(String id, String num, int term, int secondsPerStop) {
            this.id = id;
            this.num = num;
            this.term = term;
            this.secondsPerStop = secondsPerStop;
        }

        Stop turn() {
            return stops.get(turnIndex);
        }

        /** "s_dir" of a stop: the place the bus is heading for */
        String heading(int index) {
            return index <= turnIndex ? turn().name : stops.get(0).name;
        }

        int tripSeconds() {
            return (stops.size() - 1) * secondsPerStop;
        }
    }

    /** A bus of a route; position is in stops from the first stop (fractional), negative while it waits to leave. */
    static final class Bus {
        final Route route;
        final String busId;
        final String plate;
        final double position;

        Bus(Route route, String busId, String plate, double position) {
            this.route = route;
            this.busId = busId;
            this.plate = plate;
            this.position = position;
        }

        int latestIndex() {
            return position < 0 ? 0 : (int) Math.floor(position);
        }

        Stop latestStop() {
            return route.stops.get(latestIndex());
        }

        /** path sequence on the route line: stop i is at 10*i+1, a bus between stops lies in between */
        int pathSeq() {
            return (int) Math.floor(Math.max(position, 0) * 10) + 1;
        }
    }

    /** A bus coming to a stop. */
    static final class Arrival {
        final Bus bus;
        final int stopIndex;
        final int restStops;
        final int seconds;

        Arrival(Bus bus, int stopIndex, int restStops, int seconds) {
            this.bus = bus;
            this.stopIndex = stopIndex;
            this.restStops = restStops;
            this.seconds = seconds;
        }
    }

    // place: name, latitude, longitude, congestion level (1 smooth .. 3 jammed)
    private static final Object[][] PLACES = {
            {"동인천역", 37.4749, 126.6329, 2},
            {"제물포역", 37.4667, 126.6567, 1},
            {"주안역", 37.4649, 126.6807, 3},
            {"석바위시장", 37.4573, 126.6868, 2},
            {"인천시청", 37.4563, 126.7052, 2},
            {"구월동", 37.4485, 126.7105, 3},
            {"남동구청", 37.4473, 126.7312, 1},
            {"인천대공원", 37.4512, 126.7534, 1},
            {"부평구청", 37.5074, 126.7219, 2},
            {"부평시장", 37.4936, 126.7229, 3},
            {"부평역", 37.4895, 126.7245, 3},
            {"동암역", 37.4712, 126.7025, 2},
            {"간석오거리", 37.4670, 126.7077, 2},
            {"예술회관역", 37.4493, 126.7009, 2},
            {"인천터미널", 37.4425, 126.7000, 3},
            {"문학경기장", 37.4366, 126.6934, 1},
            {"송도센트럴파크", 37.3925, 126.6386, 1},
            {"인하대", 37.4500, 126.6545, 2},
            {"논현역", 37.4005, 126.7225, 1},
            {"소래포구", 37.4013, 126.7336, 2},
            {"만수주공", 37.4552, 126.7318, 1},
    };

    // route: route id, number, minutes between buses, seconds from stop to stop, places from the first to the turning one
    private static final Object[][] ROUTES = {
            {"165000008", "8", 8, 120, new String[]{"동인천역", "제물포역", "주안역", "석바위시장", "인천시청", "구월동", "남동구청", "인천대공원"}},
            {"165000523", "523", 10, 120, new String[]{"부평구청", "부평시장", "부평역", "동암역", "간석오거리", "인천시청", "예술회관역", "인천터미널", "문학경기장"}},
            {"165001400", "1400", 15, 150, new String[]{"송도센트럴파크", "인하대", "문학경기장", "인천터미널", "인천시청", "간석오거리", "부평역"}},
            {"165000602", "남동2", 10, 120, new String[]{"논현역", "소래포구", "만수주공", "남동구청", "구월동", "예술회관역"}},
            {"165000908", "908", 15, 150, new String[]{"인하대", "주안역", "간석오거리", "부평역", "부평구청"}},
    };

    /** all stops by id, in place order (side 1 before side 2) */
    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();

    /** seconds added to the wall clock; tests move it forward */
    private volatile long clockOffsetSeconds;

    BusData() {
        Map<String, Integer> placeIndex = new LinkedHashMap<>();
        for (int i = 0; i < PLACES.length; i++) {
            Object[] p = PLACES[i];
            placeIndex.put((String) p[0], i);
            for (int side = 1; side <= 2; side++) {
                Stop stop = stopAt(i, side);
                stops.put(stop.id, stop);
            }
        }
        for (Object[] r : ROUTES) {
            Route route = new Route((String) r[0], (String) r[1], (Integer) r[2], (Integer) r[3]);
            String[] names = (String[]) r[4];
            int n = names.length;
            // out and back over the same places: 0..n-1, then n-2..0
            int[] seq = new int[2 * n - 1];
            for (int i = 0; i < n; i++) {
                seq[i] = placeIndex.get(names[i]);
            }
            for (int i = n; i < seq.length; i++) {
                seq[i] = seq[2 * n - 2 - i];
            }
            for (int i = 0; i < seq.length; i++) {
                Object[] from = PLACES[seq[Math.max(i - 1, 0)]];
                Object[] to = PLACES[seq[Math.min(i + 1, seq.length - 1)]];
                double dLat = (Double) to[1] - (Double) from[1];
                double dLng = (Double) to[2] - (Double) from[2];
                int side = dLat > 0 || (dLat == 0 && dLng > 0) ? 1 : 2;
                route.stops.add(stops.get(stopAt(seq[i], side).id));
            }
            route.turnIndex = n - 1;
            routes.put(route.id, route);
        }
    }

    private static Stop stopAt(int place, int side) {
        Object[] p = PLACES[place];
        int number = place + 1;
        // the far side of the road lies a few metres south-east
        double offset = side == 1 ? 0 : 0.0003;
        return new Stop(String.valueOf(168000000 + number * 100 + side), String.valueOf(30000 + number * 10 + side),
                (String) p[0], (Double) p[1] - offset, (Double) p[2] + offset, (Integer) p[3]);
    }

    long nowSeconds() {
        return System.currentTimeMillis() / 1000 + clockOffsetSeconds;
    }

    void advanceClock(long seconds) {
        clockOffsetSeconds += seconds;
    }

    /**
     * The buses of a route now. Bus k leaves the first stop at k*term minutes after the epoch;
     * with waiting set, the next bus to leave (negative position) is included.
     */
    List<Bus> buses(Route route, boolean waiting) {
        List<Bus> list = new ArrayList<>();
        long now = nowSeconds();
        long headway = route.term * 60L;
        long trip = route.tripSeconds();
        int fleet = (int) (trip / headway) + 2;
        long first = (now - trip) / headway;
        for (long k = first; k * headway <= now + headway; k++) {
            long elapsed = now - k * headway;
            if (elapsed >= trip || (elapsed < 0 && (!waiting || elapsed < -headway))) {
                continue;
            }
            int vehicle = (int) (k % fleet);
            String busId = "7" + route.id.substring(route.id.length() - 4) + vehicle;
            String plate = "인천70사" + (1000 + Integer.parseInt(route.id.substring(route.id.length() - 3)) * 3 + vehicle);
            list.add(new Bus(route, busId, plate, elapsed / (double) route.secondsPerStop));
        }
        // the bus furthest along first
        list.sort(Comparator.comparingDouble((Bus b) -> -b.position));
        return list;
    }

    /** Buses coming to the stop, nearest first; at most perRoute for each route. */
    List<Arrival> arrivals(String stopId, int perRoute) {
        List<Arrival> all = new ArrayList<>();
        for (Route route : routes.values()) {
            List<Arrival> forRoute = new ArrayList<>();
            for (int s = 0; s < route.stops.size(); s++) {
                if (!route.stops.get(s).id.equals(stopId)) {
                    continue;
                }
                for (Bus bus : buses(route, true)) {
                    int latest = bus.latestIndex();
                    boolean before = bus.position < 0 ? latest <= s : latest < s;
                    if (!before) {
                        continue;
                    }
                    int seconds = (int) Math.round((s - bus.position) * route.secondsPerStop);
                    forRoute.add(new Arrival(bus, s, s - latest, seconds));
                }
            }
            forRoute.sort(Comparator.comparingInt(a -> a.seconds));
            all.addAll(forRoute.subList(0, Math.min(perRoute, forRoute.size())));
        }
        all.sort(Comparator.comparingInt(a -> a.seconds));
        return all;
    }

    /** Stops whose name contains the word (spaces ignored). */
    List<Stop> searchByName(String word) {
        String key = word == null ? "" : word.replaceAll("\\s", "");
        if (key.isEmpty()) {
            return Collections.emptyList();
        }
        List<Stop> list = new ArrayList<>();
        for (Stop stop : stops.values()) {
            if (stop.name.replaceAll("\\s", "").contains(key)) {
                list.add(stop);
            }
        }
        return list;
    }

    /** Stops inside the box. */
    List<Stop> searchInBox(double minLat, double maxLat, double minLng, double maxLng) {
        List<Stop> list = new ArrayList<>();
        for (Stop stop : stops.values()) {
            if (stop.lat >= minLat && stop.lat <= maxLat && stop.lng >= minLng && stop.lng <= maxLng) {
                list.add(stop);
            }
        }
        return list;
    }
}
