package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the air-quality services the app calls (not the real services): Incheon's weather,
 * station readings and district grades under /incheon-mise/main/, Seoul's district readings and
 * district grade map under /seoul-mise/. Every answer is worked out from the small data set below
 * (stations and districts with their readings), for the station or district asked for. Grades go
 * 1 good, 2 normal, 3 bad, 4 very bad (PM10 up to 30/80/150 ㎍/㎥, PM2.5 up to 15/35/75).
 */
public final class MiseHandler implements HttpHandler {

    /** An Incheon measuring station: code, name, place, map zone and readings. */
    static final class Station {
        final String code, name, district, zone;
        final double lat, lng;
        final int pm10, pm25;
        final double o3, no2, co, so2;

        Station(String code, String name, String district, String zone, double lat, double lng, int pm10, int pm25) {
            this.code = code;
            this.name = name;
            this.district = district;
            this.zone = zone;
            this.lat = lat;
            this.lng = lng;
            this.pm10 = pm10;
            this.pm25 = pm25;
            // the gases follow the dust a little, so each station reads its own values
            this.o3 = 0.020 + pm25 / 4000.0;
            this.no2 = 0.015 + pm10 / 5000.0;
            this.co = 0.3 + pm10 / 500.0;
            this.so2 = 0.002 + pm25 / 40000.0;
        }
    }

    /** A Seoul district (its station has the district's name): area, readings. */
    static final class District {
        final String name, region, regionCode, admCode;
        final int pm10, pm25;
        final double ozone, nitrogen, carbon, sulfurous;

        District(String name, String region, String regionCode, String admCode, int pm10, int pm25) {
            this.name = name;
            this.region = region;
            this.regionCode = regionCode;
            this.admCode = admCode;
            this.pm10 = pm10;
            this.pm25 = pm25;
            this.ozone = 0.020 + pm25 / 4000.0;
            this.nitrogen = 0.015 + pm10 / 5000.0;
            this.carbon = 0.3 + pm10 / 500.0;
            this.sulfurous = 0.002 + pm25 / 40000.0;
        }
    }

    // zones of the Incheon district map: 서부, 동남부, 강화, 영종
    static final List<Station> STATIONS = List.of(
            new Station("823651", "신흥", "중구", "서부", 37.4686, 126.6339, 42, 18),
            new Station("823671", "송림", "동구", "서부", 37.4738, 126.6437, 55, 22),
            new Station("823681", "숭의", "남구", "동남부", 37.4607, 126.6500, 38, 12),
            new Station("823691", "구월", "남동구", "동남부", 37.4493, 126.7047, 91, 41),
            new Station("823701", "부평", "부평구", "동남부", 37.4920, 126.7240, 64, 26),
            new Station("823711", "계산", "계양구", "동남부", 37.5446, 126.7285, 48, 19),
            new Station("823721", "석남", "서구", "서부", 37.5067, 126.6770, 72, 38),
            new Station("823731", "연희", "서구", "서부", 37.5452, 126.6755, 66, 30),
            new Station("823741", "송도", "연수구", "동남부", 37.3886, 126.6392, 33, 14),
            new Station("823751", "강화", "강화군", "강화", 37.7467, 126.4880, 24, 9),
            new Station("823761", "운서", "중구", "영종", 37.4930, 126.4930, 28, 11),
            new Station("823771", "논현", "남동구", "동남부", 37.4003, 126.7215, 85, 44));

    static final List<District> DISTRICTS = List.of(
            new District("종로구", "도심권", "100", "111123", 45, 21),
            new District("중구", "도심권", "100", "111121", 52, 24),
            new District("용산구", "도심권", "100", "111131", 61, 29),
            new District("은평구", "서북권", "101", "111261", 28, 10),
            new District("서대문구", "서북권", "101", "111191", 35, 14),
            new District("마포구", "서북권", "101", "111201", 47, 20),
            new District("성북구", "동북권", "102", "111171", 39, 16),
            new District("강북구", "동북권", "102", "111291", 26, 9),
            new District("도봉구", "동북권", "102", "111171", 31, 13),
            new District("노원구", "동북권", "102", "111311", 44, 17),
            new District("동대문구", "동북권", "102", "111152", 83, 36),
            new District("중랑구", "동북권", "102", "111161", 58, 25),
            new District("성동구", "동북권", "102", "111142", 66, 31),
            new District("광진구", "동북권", "102", "111141", 49, 23),
            new District("강서구", "서남권", "103", "111212", 95, 48),
            new District("양천구", "서남권", "103", "111301", 74, 37),
            new District("구로구", "서남권", "103", "111221", 88, 40),
            new District("금천구", "서남권", "103", "111281", 81, 39),
            new District("영등포구", "서남권", "103", "111231", 63, 33),
            new District("동작구", "서남권", "103", "111241", 40, 18),
            new District("관악구", "서남권", "103", "111251", 36, 15),
            new District("서초구", "동남권", "104", "111262", 29, 12),
            new District("강남구", "동남권", "104", "111261", 57, 27),
            new District("송파구", "동남권", "104", "111273", 160, 80),
            new District("강동구", "동남권", "104", "111274", 42, 19));

    // Incheon's weather readings: humidity (%) and temperature (℃)
    static final int HUMIDITY = 58;
    static final double TEMPERATURE = 17.4;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00");

    /** Serves /incheon-mise/ and /seoul-mise/ on the server. */
    public static void register(HttpServer server) {
        MiseHandler handler = new MiseHandler();
        server.createContext("/incheon-mise/", handler);
        server.createContext("/seoul-mise/", handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = StubServer.params(exchange);
            String body;
            switch (path) {
                case "/incheon-mise/main/getWeather.do":
                    body = weather();
                    break;
                case "/incheon-mise/main/getCAIData.do":
                    body = stationData(params.get("MSRSTN_CODE"));
                    break;
                case "/incheon-mise/main/getGEOData.do":
                    body = zoneGrades();
                    break;
                case "/seoul-mise/AirReformGuInfo.do":
                    body = districtInfo(params.get("msrste_nm"));
                    break;
                case "/seoul-mise/AirReformWholeInfoImgData.do":
                    body = districtGrades(params.get("dataType"));
                    break;
                default:
                    StubServer.send(exchange, 404, "text/plain", "no such service: " + path);
                    return;
            }
            if (body == null) {
                StubServer.send(exchange, 404, "application/json", "{\"error\":\"unknown station or district\"}");
            } else {
                StubServer.send(exchange, 200, "application/json", body);
            }
        } catch (RuntimeException e) {
            StubServer.send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    // ---- Incheon -------------------------------------------------------------------------------

    /** Humidity, temperature and the city's overall grade (the worst grade of any station). */
    static String weather() {
        String now = LocalDateTime.now().format(TIME);
        int worst = 0;
        for (Station s : STATIONS) {
            worst = Math.max(worst, grade(s));
        }
        List<String> rows = new ArrayList<>();
        rows.add(weatherRow("습도", now, String.valueOf(HUMIDITY)));
        rows.add(weatherRow("기온", now, String.valueOf(TEMPERATURE)));
        rows.add(weatherRow("통합대기환경지수", now, String.valueOf(worst)));
        return StubServer.array(rows);
    }

    private static String weatherRow(String item, String time, String value) {
        return StubServer.json("MSRIEM_NM", item, "MESURE_DT", time, "MESURE_VALUE", value, "MESURE_DT_EN", time,
                "MESURE_DT_CN", time, "MESURE_DT_JP", time);
    }

    /** The readings of the station with this code; null when there is none. */
    static String stationData(String code) {
        for (Station s : STATIONS) {
            if (s.code.equals(code)) {
                return StubServer.json("DSTRCT_CODE", s.district, "MSRSTN_CODE", s.code, "MSRSTN_NM", s.name,
                        "MSRSTN_NM_EN", s.name, "MSRSTN_NM_CN", s.name, "MSRSTN_NM_JP", s.name,
                        "MSRSTN_LA", String.valueOf(s.lat), "MSRSTN_LO", String.valueOf(s.lng),
                        "CAI", String.valueOf(grade(s)), "PM10_VALUE", String.valueOf(s.pm10),
                        "PM25_VALUE", String.valueOf(s.pm25), "O3_VALUE", num(s.o3),
                        "NO2_VALUE", num(s.no2), "CO_VALUE", num(s.co),
                        "SO2_VALUE", num(s.so2));
            }
        }
        return null;
    }

    /** One row per map zone, graded by the zone's worst station; placed at the stations' mean position. */
    static String zoneGrades() {
        Map<String, List<Station>> zones = new LinkedHashMap<>();
        for (Station s : STATIONS) {
            zones.computeIfAbsent(s.zone, k -> new ArrayList<>()).add(s);
        }
        List<String> rows = new ArrayList<>();
        int code = 1;
        for (Map.Entry<String, List<Station>> zone : zones.entrySet()) {
            int g10 = 0;
            int g25 = 0;
            double lat = 0;
            double lng = 0;
            for (Station s : zone.getValue()) {
                g10 = Math.max(g10, pm10Grade(s.pm10));
                g25 = Math.max(g25, pm25Grade(s.pm25));
                lat += s.lat;
                lng += s.lng;
            }
            int n = zone.getValue().size();
            rows.add(StubServer.json("DSTRCT_CODE", String.valueOf(code++), "MARK_Y", num(lat / n),
                    "MARK_X", num(lng / n), "PM10_CAI", String.valueOf(g10),
                    "PM25_CAI", String.valueOf(g25), "O3_CAI", "1", "NO2_CAI", "1", "CO_CAI", "1",
                    "SO2_CAI", "1", "GEO_NAME", zone.getKey(), "CAI", String.valueOf(Math.max(g10, g25))));
        }
        return "{\"rows\":" + StubServer.array(rows) + "}";
    }

    // ---- Seoul ---------------------------------------------------------------------------------

    /** The readings of one district (the name may come URL-encoded once more); null when unknown. */
    static String districtInfo(String name) {
        String wanted = name;
        for (int i = 0; wanted != null && wanted.contains("%") && i < 3; i++) {
            wanted = URLDecoder.decode(wanted, StandardCharsets.UTF_8);
        }
        for (District d : DISTRICTS) {
            if (d.name.equals(wanted)) {
                String now = LocalDateTime.now().format(TIME);
                int g10 = pm10Grade(d.pm10);
                int g25 = pm25Grade(d.pm25);
                String pollutant = g10 > g25 ? "PM10" : "PM25";
                String value = "{" + String.join(",",
                        pair("MSRRGNNAME", d.region), pair("MSRSTENAME", d.name), pair("MSRDATE", now),
                        pair("MSRRGNCODE", d.regionCode), pair("MSRADMCODE", d.admCode),
                        "\"PM24\":" + d.pm10, "\"PM24INDEX\":" + g10,
                        pair("PM10", String.valueOf(d.pm10)), pair("PM25", String.valueOf(d.pm25)),
                        pair("OZONE", num(d.ozone)), pair("NITROGEN", num(d.nitrogen)),
                        pair("CARBON", num(d.carbon)), pair("SULFUROUS", num(d.sulfurous)),
                        pair("POLLUTANT", pollutant), "\"MAXINDEX\":" + Math.max(g10, g25)) + "}";
                return "{" + pair("measureTime", now) + ",\"returnValue\":" + value + "}";
            }
        }
        return null;
    }

    /** Every district's grade for dataType pm (PM10) or pm25 (PM2.5); null for another type. */
    static String districtGrades(String dataType) {
        boolean fine = "pm25".equals(dataType);
        if (!fine && !"pm".equals(dataType)) {
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (District d : DISTRICTS) {
            int grade = fine ? pm25Grade(d.pm25) : pm10Grade(d.pm10);
            rows.add(StubServer.json("MSRSTENAME", d.name, "DATA", String.valueOf(grade)));
        }
        return "{" + pair("measureTime", LocalDateTime.now().format(TIME)) + ",\"airList\":" + StubServer.array(rows) + "}";
    }

    // ---- grades and helpers --------------------------------------------------------------------

    static int grade(Station s) {
        return Math.max(pm10Grade(s.pm10), pm25Grade(s.pm25));
    }

    static int pm10Grade(double value) {
        return value <= 30 ? 1 : value <= 80 ? 2 : value <= 150 ? 3 : 4;
    }

    static int pm25Grade(double value) {
        return value <= 15 ? 1 : value <= 35 ? 2 : value <= 75 ? 3 : 4;
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, Math.abs(value) < 10 ? "%.3f" : "%.6f", value);
    }

    private static String pair(String key, String value) {
        return StubServer.quote(key) + ":" + StubServer.quote(value);
    }
}
