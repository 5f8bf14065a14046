/*
 * Static helpers only; the class cannot be instantiated.
 */
package app.util;

import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.model.net.ParsingSG;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** App helpers the screens share. */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The next bus of the selected Gyeonggi route at a stop, worked out from the route's realtime
     * positions: the stops between the nearest bus before the stop and the stop itself.
     */
    public static ArrayList<BusNumAtStation> fetchBusesAtStation(String stationId, BusNumDetail detail) {
        ArrayList<BusNumAtStation> buses = new ArrayList<>();
        // Missing input gives an empty list and makes no request.
        if (detail == null || stationId == null) {
            return buses;
        }
        BusRoute_Updown route = new ParsingSG().getBusRealtime(detail);
        // The up direction is searched first, then the down direction. The first bus found ends
        // the whole search.
        for (List<BusRouteAndPos> stops : Arrays.asList(route.arrayBusRouteAndPos1, route.arrayBusRouteAndPos2)) {
            for (int i = 0; i < stops.size(); i++) {
                // A stop id can match more than once. If no bus stands before an earlier match,
                // the search goes on to later ones.
                if (!stationId.equals(stops.get(i).id)) {
                    continue;
                }
                // back counts stops toward the start of the direction, so i - back never drops
                // below 0. For example, stop at i=5 and a bus at index 3 give back=2.
                for (int back = 0; back <= i; back++) {
                    if (stops.get(i - back).isBusVisible()) {
                        BusNumAtStation bus = new BusNumAtStation();
                        bus.num = detail.num;
                        bus.route_id = detail.route_id;
                        // With back=2 the row reads "2번째 전" with a count of 2. A bus at the stop
                        // itself gives 0 and "곧 도착".
                        bus.restBusStopCnt = String.valueOf(back);
                        bus.arrPlanTime = back == 0 ? "곧 도착" : back + "번째 전";
                        buses.add(bus);
                        // At most one bus is ever returned.
                        return buses;
                    }
                }
            }
        }
        // This is reached with an empty list when no direction has a bus at or before the stop.
        return buses;
    }
}
