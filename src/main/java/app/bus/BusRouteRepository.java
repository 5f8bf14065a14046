/*
 * Loads bus and subway routes from several remote sources and turns them into ordered stop lists
 * (BusRouteAndPos) split across the two directions of a BusRoute_Updown, flagging stops where a
 * vehicle currently is. Only loadRouteData reads the instance's mode: mode 1 builds a bus route
 * from the per-route realtime stop list, and any other mode builds a subway line from a Remote
 * Config station table, then overlays train positions from one or two realtime sources. The other
 * methods search stations by name or position, merge the buses arriving at one stop, and load
 * route outlines. Requests block the calling thread: Retrofit calls use execute(), and the rest go
 * through HttpUtils. Most methods catch exceptions and return empty or partial results;
 * loadRouteStations rethrows, and loadRealtimeBuses, fetchRouteGpsList and the station-table loop
 * in loadRouteData do not catch.
 */
package app.bus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.room.Room;

import busstop.BusStopInfo;

import app.common.Checks;
import app.common.HttpUtils;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.BusNumRouteGps;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.model.CheonanRealtime;
import com.obdelix.app.model.CheonanRouteGps;
import com.obdelix.app.model.CheonanRouteGpsData;
import com.obdelix.app.model.CheonanRouteResultList;
import com.obdelix.app.model.RealtimePositionList;
import com.obdelix.app.model.StationSearchName;
import com.obdelix.app.model.SubwayRealPosition;
import com.obdelix.app.model.SubwayRouteRealtimeSM;
import com.obdelix.app.model.TtcVOList;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.model.net.api.ApiServiceSeoulMetro;
import com.obdelix.lib.NativeLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import util.AppLog;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Call;
import retrofit2.Response;

public final class BusRouteRepository {

    /**
     * Chooses the branch taken in loadRouteData; no other method reads it. Any value other than 1
     * takes the subway branch.
     */
    public final int mode;

    /**
     * Shared instances for modes 0 to 5. Modes 0 and 2 to 5 all behave the same in loadRouteData,
     * because it only tests for 1.
     */
    public static final BusRouteRepository ROUTE_MODE_0 = new BusRouteRepository(0);
    public static final BusRouteRepository ROUTE_MODE_1 = new BusRouteRepository(1);
    public static final BusRouteRepository ROUTE_MODE_2 = new BusRouteRepository(2);
    public static final BusRouteRepository ROUTE_MODE_3 = new BusRouteRepository(3);
    public static final BusRouteRepository ROUTE_MODE_4 = new BusRouteRepository(4);
    public static final BusRouteRepository ROUTE_MODE_5 = new BusRouteRepository(5);

    public BusRouteRepository(int mode) {
        this.mode = mode;
    }

    // Formats a number of seconds as hours/minutes or minutes or seconds text.
    public static String formatSeconds(String seconds) {
        // parseInt throws NumberFormatException on null or non-numeric text, and nothing here
        // catches it. A negative value skips both divisions and comes out as negative seconds,
        // e.g. "-5" gives "-5초".
        int remain = Integer.parseInt(seconds);
        int hours = 0;
        if (remain >= 3600) {
            hours = remain / 3600;
            remain %= 3600;
        }
        int minutes = 0;
        if (remain >= 60) {
            minutes = remain / 60;
            remain %= 60;
        }
        // For non-negative input, remain is already below 60 here, so secs is just the leftover
        // seconds.
        int secs = remain < 60 ? remain : 0;
        // Seconds are dropped once a larger unit exists, and minutes print even when zero. "3725"
        // gives 1 hour with 125 left, then 2 minutes with 5 left, so "1시간 2분". "3600" gives "1시간
        // 0분", "125" gives "2분" and "45" gives "45초".
        if (hours > 0) {
            return hours + "시간 " + minutes + "분";
        }
        if (minutes > 0) {
            return minutes + "분";
        }
        return secs + "초";
    }

    /**
     * Builds both directions of a route for this repository's mode. The mode 1 branch catches
     * nothing, so a failed request or parse in loadRealtimeBuses reaches the caller. The subway
     * branch catches errors around the realtime overlay but not around the station table loop.
     */
    public BusRoute_Updown loadRouteData(BusNumDetail busNumDetail) {
        switch (this.mode) {
            case 1: {
                BusRoute_Updown busRoute = new BusRoute_Updown();
                busRoute.busNumDetail = busNumDetail;
                // route_id2 must not be null, since length() is called on it. A route with no
                // second id but a return stop code is served by one request that is split at that
                // stop.
                if (busNumDetail.route_id2.length() == 0) {
                    String returnStationcode = busNumDetail.returnStationcode;
                    if (returnStationcode != null && returnStationcode.length() != 0) {
                        // One request covers the whole loop: stops before the return stop fill
                        // list 1, and the return stop and everything after it fill list 2.
                        loadRealtimeBuses(busNumDetail.route_id, busRoute.arrayBusRouteAndPos1,
                                busRoute.arrayBusRouteAndPos2, busNumDetail.returnStationcode);
                        return busRoute;
                    }
                }
                // Each direction is requested by its own route id with no return code, so every
                // stop of a request lands in its own list unsplit.
                loadRealtimeBuses(busNumDetail.route_id, busRoute.arrayBusRouteAndPos1, null, null);
                loadRealtimeBuses(busNumDetail.route_id2, busRoute.arrayBusRouteAndPos2, null, null);
                return busRoute;
            }
            default: {
                BusRoute_Updown busRoute = new BusRoute_Updown();
                busRoute.busNumDetail = busNumDetail;

                // Starts true so stops are kept until shouldShowStop switches the flag off for a
                // direction-specific stop.
                boolean isFindDirectStation = true;

                // Each row is a comma-split line: name, id and code first, then optional fields.
                ArrayList<List> stations = loadSubwayLines(busNumDetail);

                for (List station : stations) {

                    BusRouteAndPos myStation = new BusRouteAndPos();
                    // The casts assume at least three fields. A shorter row throws
                    // IndexOutOfBoundsException, which is not caught in this branch and ends the
                    // whole call.
                    myStation.name = (String) station.get(0);
                    myStation.id = (String) station.get(1);
                    myStation.code = (String) station.get(2);

                    // Coordinates are read only from rows with five or more fields: index 3 is
                    // latitude (setGpsy) and index 4 is longitude.
                    if (station.size() > 4) {
                        myStation.setGpsy((String) station.get(3));
                        myStation.setGpsx((String) station.get(4));
                    }

                    // The flag carries from one stop to the next, so a single switching code hides
                    // or shows every later stop. For "1005$0", stop "1005080549" turns the flag
                    // off before the add below, so that stop and all after it are dropped.
                    isFindDirectStation = shouldShowStop(busNumDetail.route_id, myStation.code, isFindDirectStation);

                    // For route "1006", the fourth field marks a one-line stop when it is "0". On
                    // rows with five fields, that same field is also the latitude set above.
                    if (busNumDetail.route_id.equals("1006") && station.size() > 3) {
                        myStation.setOneLine(station.get(3).equals("0"));
                    }

                    if (isFindDirectStation) {
                        busRoute.arrayBusRouteAndPos1.add(myStation);
                    }
                }

                AppLog.debug("", "getBusRealtime  busRealTime.mArrayBusRouteAndPos1 size " + busRoute.arrayBusRouteAndPos1.size());

                // only these lines also get train positions from the route realtime feed
                switch (busNumDetail.route_id) {
                    case "1003":
                    case "1004":
                    case "1006":
                    case "1007":
                    case "1008":
                    case "1001$0":
                    case "1001$1":
                    case "1002$0":
                    case "1002$1":
                    case "1002$2":
                    case "1005$0":
                    case "1005$1":
                        break;
                    default:
                        loadSubwayRealtime(busNumDetail, busRoute, null);
                        return busRoute;
                }

                // Used as a set of train numbers already placed by the first source.
                // loadSubwayRealtime skips any train whose number is a key here.
                HashMap<String, String> trainMap = new HashMap<>();
                try {
                    // The request address is the Base64-decoded native value with route_id2
                    // appended.
                    byte[] urlBase = Base64.decode(NativeLib.urlSmRoute(), 0);
                    String url = new String(urlBase, Charset.forName("UTF-8")) + busNumDetail.route_id2;
                    AppLog.debug("", "getBusRealtime  resultSMRealtime 요청전");
                    String result = HttpUtils.fetch(url, 5, "utf-8", true);
                    // If the response is null or not valid JSON, Gson returns null or throws.
                    // Either way the catch below records the error, and the second source still
                    // runs with whatever trainMap holds by then.
                    SubwayRealPosition position = new Gson().fromJson(result, SubwayRealPosition.class);
                    AppLog.debug(this, "getBusRealtime  resultSMRealtime 사이즈: " + position.getTtcVOList().size());

                    // Each train goes to the first stop whose id equals its station code or whose
                    // name equals its station name.
                    for (TtcVOList train : position.getTtcVOList()) {
                        BusRouteAndPos bus = null;
                        for (BusRouteAndPos station : busRoute.arrayBusRouteAndPos1) {
                            if (Objects.equals(station.id, train.getStationCd())
                                    || Objects.equals(station.name, train.getStationNm())) {
                                bus = station;
                                break;
                            }
                        }

                        // Trains at stops outside the list are not recorded in trainMap, so the
                        // second source may still place them if it can match them by code.
                        if (bus == null) {
                            continue;
                        }

                        // A destination shorter than four characters gets "행" appended. With no
                        // destination, the label comes from dir: 1 gives "상행", and anything else,
                        // null included, gives "하행".
                        String statusName = train.getStatnTnm();
                        if (statusName != null) {
                            if (statusName.length() < 4) {
                                statusName = statusName + "행";
                            }
                        } else {
                            Integer dir = train.getDir();
                            statusName = (dir != null && dir.intValue() == 1) ? "상행" : "하행";
                        }

                        // rtCode is the dir value that counts as the left-hand direction. On line
                        // "2", routeType "1" gives 5, "2" gives 4 and anything else gives 1; every
                        // other line uses 2. For example, with route_id2 "2" and routeType "2", a
                        // train with dir 4 goes left and one with dir 1 goes right.
                        int rtCode;
                        if ("2".equals(busNumDetail.route_id2)) {
                            String routeType = busNumDetail.routeType;
                            rtCode = "1".equals(routeType) ? 5 : "2".equals(routeType) ? 4 : 1;
                        } else {
                            rtCode = 2;
                        }

                        // remember trains already placed so the second feed skips them
                        String trainY = train.getTrainY();
                        // The key is trainY without its first character. It is stored before the
                        // filter below, so trains dropped by that filter are also skipped by the
                        // second source.
                        if (trainY != null) {
                            String trainNo = trainY.substring(1);
                            trainMap.put(trainNo, trainNo);
                        }

                        // Since && binds tighter than ||, this condition has two alternatives. On
                        // line "2" with routeType "1" or "2", trains headed for either
                        // circular-loop label are dropped. On line "2" with routeType "0", trains
                        // headed for 신설동 or 까치산 are dropped. The test uses the raw destination,
                        // not the suffixed statusName.
                        if ("2".equals(busNumDetail.route_id2)
                                && ("1".equals(busNumDetail.routeType) || "2".equals(busNumDetail.routeType))
                                && ("내선순환".equals(train.getStatnTnm()) || "외선순환".equals(train.getStatnTnm()))
                                || "2".equals(busNumDetail.route_id2) && "0".equals(busNumDetail.routeType)
                                && ("신설동".equals(train.getStatnTnm()) || "까치산".equals(train.getStatnTnm()))) {
                            continue;
                        }

                        // A null dir or any value other than rtCode puts the train on the
                        // right-hand side. Express trains (directAt "1") use the separate express
                        // setters, and each train sets exactly one of the four slots.
                        Integer direction = train.getDir();
                        if (direction == null || direction.intValue() != rtCode) {
                            if ("1".equals(train.getDirectAt())) {
                                bus.setExpressRight(true);
                                bus.setTrainSttusRightEx(train.getSts());
                                bus.setStatnTnmRightEx(statusName);
                                continue;
                            }
                            bus.setBusVisibleRight(true);
                            bus.setTrainSttusRight(train.getSts());
                            bus.setStatnTnmRight(statusName);
                            continue;
                        }

                        // Same split as above for trains running in the rtCode direction, which go
                        // on the left-hand side.
                        if ("1".equals(train.getDirectAt())) {
                            bus.setExpress(true);
                            bus.setTrainSttusEx(train.getSts());
                            bus.setStatnTnmEX(statusName);
                            continue;
                        }
                        bus.setBusVisible(true);
                        bus.setTrainSttus(train.getSts());
                        bus.setStatnTnm(statusName);
                    }
                } catch (Exception e) {
                    // Network, parse and null errors from the first source are only recorded.
                    // Stops and any positions already set stay as they are.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Runs even after the first source failed, with the train numbers collected up to
                // that point.
                loadSubwayRealtime(busNumDetail, busRoute, trainMap);
                return busRoute;
            }
        }
    }

    /**
     * Returns null when the HTTP call is unsuccessful or when any step throws, including a missing
     * JSON key or a non-numeric sequence or congestion value.
     */
    public BusRoute_Updown fetchRealtimeRoute(Context context, ApiService apiService, BusNumDetail busNumDetail) {

        AppLog.debug("", "getBusRealtime start busNumDetail.route_id: " + busNumDetail.route_id);

        try {
            String routeId = busNumDetail.route_id;

            Response<ResponseBody> callApi = apiService.realtime(routeId).execute();

            if (callApi.isSuccessful()) {

                ResponseBody responseBody = callApi.body();
                String result = null;
                if (responseBody != null) {
                    // string() consumes the body. When the body is null, result stays null, the
                    // parse below fails and the method returns null.
                    result = responseBody.string();
                }

                AppLog.debug(this, "netData : " + result);
                JSONObject rootJObj = new JSONObject(result);

                BusRoute_Updown busrouteupdown = new BusRoute_Updown();
                busrouteupdown.busNumDetail = busNumDetail;

                // current bus positions
                JSONArray jsonArrayveh = new JSONArray(rootJObj.getString("busLocList"));

                JSONObject jsonObject = null;
                AppLog.debug(this, "getBusRealtime ==== jarray.size: " + jsonArrayveh.length());

                // A set of path sequence numbers where a bus currently is. The value is always
                // true, and buses at the same sequence collapse into one entry.
                HashMap<Integer, Boolean> busstation = new HashMap<Integer, Boolean>();

                for (int i = 0; i < jsonArrayveh.length(); i++) {
                    jsonObject = jsonArrayveh.getJSONObject(i);
                    String pathseq = jsonObject.getString("pathseq");
                    busstation.put(Integer.parseInt(pathseq), true);
                }


                // stops
                JSONArray jarray = new JSONArray(rootJObj.getString("viaStopList"));

                AppLog.debug(this, "getBusRealtime ==== jarray.size: " + jarray.length());

                ArrayList<BusRouteAndPos> lineBus = new ArrayList<>();

                int returnPosition = 0;
                boolean returnFind = false;

                for (int i = 0; i < jarray.length(); i++) {
                    jsonObject = jarray.getJSONObject(i);
                    BusRouteAndPos busRouteAndPos = new BusRouteAndPos();

                    busRouteAndPos.id = jsonObject.getString("nodeid");
                    busRouteAndPos.name = jsonObject.getString("nodenm");
                    String pathSeq = jsonObject.getString("pathseq");
                    busRouteAndPos.setPathSeq(Integer.parseInt(pathSeq));

                    // A non-numeric congestion level throws and aborts the whole method, which
                    // then returns null.
                    String traffic = jsonObject.getString("congestlevcd");
                    busRouteAndPos.setTraffic(Integer.parseInt(traffic));

                    String x = jsonObject.getString("lng");
                    String y = jsonObject.getString("lat");
                    busRouteAndPos.setGpsx(x);
                    busRouteAndPos.setGpsy(y);

                    String direction = jsonObject.getString("s_dir");

                    // the return stop is given by code, otherwise by the direction name
                    if (!TextUtils.isEmpty(busNumDetail.returnStationcode) && busNumDetail.returnStationcode.equals(busRouteAndPos.id)) {
                        returnFind = true;
                        AppLog.debug(this, "getBusRealtime returnCode : " + busRouteAndPos.id);
                    } else if (TextUtils.isEmpty(busNumDetail.returnStationcode) && direction.equals(busRouteAndPos.name)) {
                        returnFind = true;
                    }

                    if (returnFind) {
                        // Read before the add on the next step, so the size is the index this stop
                        // is about to take.
                        returnPosition = lineBus.size();
                        AppLog.debug(this, "getBusRealtime returnPosition : " + returnPosition);
                        returnFind = false;
                    }


                    lineBus.add(busRouteAndPos);
                }

                // Creates the shared Room database under the name "main-db" on first use. Any
                // failure in this block is only logged, and the returned route does not depend on
                // it.
                try {
                    if (!lineBus.isEmpty()) {
                        Gson gson = new Gson();
                        String json2 = gson.toJson(lineBus);
                        if (AppDatabase.instance == null) {
                            AppDatabase.instance = Room.databaseBuilder(context, AppDatabase.class, "main-db").build();
                        }
                        AppDatabase db = AppDatabase.instance;

                        if (db != null) {
                            db.routeDao();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.debug(this, "getBusRealtime room e : $" + e);
                }

                AppLog.debug(this, "getBusRealtime == 3");

                // mark a stop when a bus is between it and the next stop
                int size = lineBus.size();
                for (int i = 0; i < size; ) {
                    int nextSequence;
                    int sequence = lineBus.get(i).getPathSeq();

                    // i moves to the next stop before its sequence is read, so i - 1 still names
                    // the current stop inside the inner loop.
                    i++;
                    if (i < lineBus.size()) {
                        nextSequence = lineBus.get(i).getPathSeq();
                    } else {
                        // The last stop gets an empty range, so a bus whose sequence equals the
                        // last stop's pathseq is never flagged. The inner loop also does nothing
                        // when sequences go down.
                        nextSequence = sequence;
                    }

                    for (int j = sequence; j < nextSequence; j++) {
                        if (busstation.containsKey(j)) {
                            lineBus.get(i - 1).setBusVisible(true);
                        }
                    }

                }

                // stops from the return position on belong to the second direction
                int size2 = lineBus.size();
                // Stops before returnPosition go to list 1, and that stop and all after it go to
                // list 2. With six stops and returnPosition 3, indices 0 to 2 go to list 1 and 3
                // to 5 to list 2. When nothing matched, returnPosition stays 0 and every stop
                // lands in list 2.
                boolean isRight = false;
                for (int i = 0; i < size2; i++) {

                    if (returnPosition == i) {
                        isRight = true;
                    }

                    if (isRight) {
                        busrouteupdown.arrayBusRouteAndPos2.add(lineBus.get(i));
                    } else {
                        busrouteupdown.arrayBusRouteAndPos1.add(lineBus.get(i));
                    }
                }

                return busrouteupdown;

            }

        } catch (Exception e) {
            // Any failure is logged and falls through to the null return.
            AppLog.debug(this, "getBusRealtime == e" + e);
        }

        return null;
    }

    /**
     * Replaces both stop lists of a fresh BusRoute_Updown with lists from loadRouteStops.
     * route_id2 must be non-null, and the second direction is requested only when it is non-empty.
     */
    public BusRoute_Updown getRouteDirections(BusNumDetail busNumDetail) {
        BusRoute_Updown busRoute = new BusRoute_Updown();
        busRoute.busNumDetail = busNumDetail;

        AppLog.debug(this, "getBusRealtime ============== 1");

        busRoute.arrayBusRouteAndPos1 = loadRouteStops(busNumDetail.route_id);
        if (busNumDetail.route_id2.length() > 0) {
            busRoute.arrayBusRouteAndPos2 = loadRouteStops(busNumDetail.route_id2);
        }

        AppLog.debug(this, "getBusRealtime ============== 완료 " + busRoute.arrayBusRouteAndPos1.size());

        return busRoute;
    }

    /**
     * Makes two requests to the public transport API. The first lists the route's stops and the
     * second lists current bus positions, which are matched to stops by nodeid. Both requests ask
     * for a single page of at most 300 rows. Errors in either step are only logged, so the result
     * may be empty, cut short, or have no bus flags.
     */
    public ArrayList loadRouteStops(final String busCode) {

        AppLog.debug(this, "busCode: " + busCode);

        ArrayList<BusRouteAndPos> arrayRouteStop = new ArrayList<>();

        String urlTxt = "https://apis.data.go.kr/1613000/BusRouteInfoInqireService/getRouteAcctoThrghSttnList?serviceKey=" + Checks.decode(NativeLib.dataKeySJ()) + "&numOfRows=300&pageNo=1&cityCode=38050&_type=json&routeId=" + busCode;
        String url = "https://apis.data.go.kr/1613000/BusLcInfoInqireService/getRouteAcctoBusLcList?serviceKey=" + Checks.decode(NativeLib.dataKeySJ()) + "&numOfRows=300&pageNo=1&cityCode=38050&_type=json&routeId=" + busCode;

        // Maps each nodeid to its index in arrayRouteStop. If an id repeats, the last index wins,
        // and only that stop is flagged later.
        HashMap<String, Integer> stationPosition = new HashMap<>();

        try {
            AppLog.verbose(this, "getBusRealtime_json ============ routeId: " + busCode);

            String result = HttpUtils.get(urlTxt, "utf-8");
            AppLog.debug(this, "getBusRealtime_json json 작업 시작 !!!!!!!!!!!!" + result);

            JSONObject rootJObj = new JSONObject(result);

            if (AppLog.debugLog) {
                AppLog.verbose(this, "= 11: " + rootJObj);
            }
            // Requires item to be an array. A single object, or a response without items, throws
            // here before the loop, which leaves the stop list empty.
            JSONArray jarray = rootJObj.getJSONObject("response").getJSONObject("body").getJSONObject("items").getJSONArray("item");
            AppLog.debug(this, "getBusRealtime_json jarray.size: " + jarray.length());

            JSONObject jsonObject = null;
            AppLog.debug(this, "json 작업 2");

            for (int index = 0, size = jarray.length(); index < size; index++) {
                jsonObject = jarray.getJSONObject(index);
                BusRouteAndPos pos = new BusRouteAndPos();

                pos.id = jsonObject.getString("nodeid");
                pos.name = jsonObject.getString("nodenm");
                pos.setGpsx(jsonObject.getString("gpslong"));
                pos.setGpsy(jsonObject.getString("gpslati"));

                // The up/down code is optional and is set only when the row has it.
                if (jsonObject.has("updowncd")) {
                    pos.setUpdownCode(jsonObject.getString("updowncd"));
                    AppLog.debug(this, "updownCode " + pos.getUpdownCode());
                }

                arrayRouteStop.add(pos);
                // A stop added before a failure stays in the list. A missing key in a later row
                // ends the loop and keeps the earlier stops.
                if (pos.id != null) {
                    stationPosition.put(pos.id, arrayRouteStop.size() - 1);
                }
            }

        } catch (Exception e) {
            AppLog.debug(this, "getBusRealtime_json 1e:  " + e);
        }


        try {
            String busRealtimeResult = HttpUtils.get(url, "utf-8");
            AppLog.debug(this, "getBusRealtime_json busRealtimeURL 실시간 위치 작업 시작 !!!!!!!!!!!!" + busRealtimeResult);

            JSONObject rootJObj = new JSONObject(busRealtimeResult);

            try {
                // a single bus comes as an object, several as an array
                Object item = rootJObj.getJSONObject("response").getJSONObject("body").getJSONObject("items").get("item");

                if (item instanceof JSONObject) {
                    AppLog.debug(this, "getBusRealtime_json busRealtimeURL 실시간 위치 JSONObject");
                    JSONObject jObjectBus = (JSONObject) item;
                    String nodeId = jObjectBus.getString("nodeid");

                    // Buses at a nodeid that is not on the stop list are ignored.
                    if (stationPosition.containsKey(nodeId)) {
                        int position = stationPosition.get(nodeId);
                        arrayRouteStop.get(position).setBusVisible(true);
                    }

                } else if (item instanceof JSONArray) {
                    AppLog.debug(this, "getBusRealtime_json busRealtimeURL 실시간 위치 JSONArray");
                    JSONArray jArray = (JSONArray) item;
                    int size = jArray.length();

                    for (int index = 0; index < size; index++) {

                        JSONObject jObject = jArray.getJSONObject(index);
                        String nodeId = jObject.getString("nodeid");

                        if (stationPosition.containsKey(nodeId)) {
                            int position = stationPosition.get(nodeId);
                            arrayRouteStop.get(position).setBusVisible(true);
                        }

                    }
                }

            } catch (JSONException e1) {
                //노선도에 버스가 없는 경우
                AppLog.debug(this, "getBusRealtime_json e: " + e1);
            }
        } catch (Exception e) {
            // A network or parse failure here still returns the stops, just without bus flags.
            AppLog.debug(this, "getBusRealtime_json 2e:  " + e);
        }
        AppLog.debug(this, "getBusRealtime_json array:  " + arrayRouteStop.size());

        return arrayRouteStop;
    }

    /**
     * Searches a box of about 0.01 degrees around the point, with each edge rounded to two
     * decimals. For latitude 37.5666, the lower edge 37.5566 becomes 37.56 and the upper edge
     * 37.5766 becomes 37.58, so rounding can shift each edge by up to 0.005.
     */
    public ArrayList searchStationsByGps(ApiService apiService, double latitude, double longitude) {
        ArrayList<StationSearchName> searchResult = new ArrayList<>();
        try {

            double maxLatitude = latitude + 0.01;

            AppLog.debug("", "getGPSstationSearch 이히히히 " + maxLatitude);

            Response<ResponseBody> callApi = apiService.gpsSearch(Math.round((latitude - 0.01) * 100) / 100.0,
                    Math.round(maxLatitude * 100) / 100.0, Math.round((longitude - 0.01) * 100) / 100.0,
                    Math.round((longitude + 0.01) * 100) / 100.0).execute();

            if (callApi.isSuccessful()) {
                // A successful response with a null body throws here, and the method returns an
                // empty list.
                String result = callApi.body().string();
                AppLog.debug("", "getGPSstationSearch result: " + result);
                JSONObject rootJObj = new JSONObject(result);

                // Every listed key is required. A row missing one ends the loop, but stations
                // added before it are still returned.
                JSONArray jsonArrayResult = new JSONArray(rootJObj.getString("resultList"));
                AppLog.debug(this, "getGPSstationSearch ==== jarray.size: " + jsonArrayResult.length());

                int ii = 0;
                int size = jsonArrayResult.length();

                while (ii < size) {
                    JSONObject jsonObjectSearch = jsonArrayResult.getJSONObject(ii);


                    StationSearchName stationSearchName = new StationSearchName();
                    stationSearchName.shortBstopid = jsonObjectSearch.getString("short_bstopid");
                    stationSearchName.id = jsonObjectSearch.getString("bstopid");
                    stationSearchName.name = jsonObjectSearch.getString("nodenm");
                    stationSearchName.posx = jsonObjectSearch.getString("lng");
                    stationSearchName.posy = jsonObjectSearch.getString("lat");

                    AppLog.debug(this, "검색 결과 : " + stationSearchName.name);

                    searchResult.add(stationSearchName);


                    ii++;
                }
            }


        } catch (Exception e) {
            AppLog.info("getStationSearchNm e:  " + e);
        }

        AppLog.debug(this, "검색 결과 수 : " + searchResult.size());

        return searchResult;
    }

    /**
     * Asks the bus base URL for stations within a fixed 500 radius, sending longitude as tmX and
     * latitude as tmY. Errors are logged and give an empty or partial list.
     */
    public ArrayList searchStationsByPos(final double lat, final double lon) {
        ArrayList<StationSearchName> searchResult = new ArrayList<>();

        String requestURL;

        try {
            int nativeState = NativeLib.zero;
            requestURL = Checks.mBusBaseUrl() + "bus/getStationByPos.bms?tmX=" + lon + "&tmY=" + lat + "&radius=500";

            String result = HttpUtils.fetch(requestURL, 0, "utf-8", true);

            AppLog.debug(this, "서울 netData : " + result);

            // A null response skips parsing and returns an empty list.
            if (result != null) {

                JSONObject rootJObj = new JSONObject(result);

                JSONArray jsonArraySearch = new JSONArray(rootJObj.getString("resultList"));
                AppLog.debug(this, "getGpsStationSearch ==== jarray.size: " + jsonArraySearch.length());

                int size = jsonArraySearch.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObjectSearch = jsonArraySearch.getJSONObject(i);

                    StationSearchName stationSearchName = new StationSearchName();
                    // This source fills shortBstopid from stationId and id from arsId, unlike the
                    // other searches, which use short_bstopid and bstopid.
                    stationSearchName.shortBstopid = jsonObjectSearch.getString("stationId");
                    stationSearchName.id = jsonObjectSearch.getString("arsId");
                    stationSearchName.name = jsonObjectSearch.getString("stationNm");

                    stationSearchName.posx = jsonObjectSearch.getString("gpsX");
                    stationSearchName.posy = jsonObjectSearch.getString("gpsY");

                    AppLog.debug(this, "검색 결과 : " + stationSearchName.name);

                    searchResult.add(stationSearchName);
                }

            }
        } catch (Exception e) {
            AppLog.info("getGpsStationSearch e:  " + e);
        }

        AppLog.debug(this, "검색 결과 수 : " + searchResult.size());

        return searchResult;
    }

    /**
     * Searches stops by name through the Retrofit service. Only the two ids and the name are
     * filled; posx and posy keep their defaults.
     */
    public ArrayList searchStationsByName(ApiService apiService, String stationName) {

        ArrayList<StationSearchName> stationSearchNameArray = new ArrayList<>();

        try {

            AppLog.debug("", "getStationSearchNm");


            Response<ResponseBody> callApi = apiService.search(stationName).execute();

            if (callApi.isSuccessful()) {
                // A null body on success throws, and the method returns an empty list. A row
                // missing a key ends the loop but keeps the stations added before it.
                String result = callApi.body().string();
                AppLog.debug("", "getFullStringData result: " + result);
                JSONObject rootJObj = new JSONObject(result);

                JSONArray jsonArraySearch = new JSONArray(rootJObj.getString("stopList"));
                AppLog.debug(this, "getStationSearchNm ==== jarray.size: " + jsonArraySearch.length());

                int size = jsonArraySearch.length();
                for (int ii = 0; ii < size; ii++) {
                    JSONObject jsonObjectSearch = jsonArraySearch.getJSONObject(ii);

                    StationSearchName stationSearchName = new StationSearchName();
                    stationSearchName.shortBstopid = jsonObjectSearch.getString("short_bstopid");
                    stationSearchName.id = jsonObjectSearch.getString("bstopid");
                    stationSearchName.name = jsonObjectSearch.getString("bstopnm");

                    AppLog.debug(this, "검색 결과 : " + stationSearchName.name);
                    stationSearchNameArray.add(stationSearchName);
                }
            }
        } catch (Exception e) {
            AppLog.info("getStationSearchNm e:  " + e);
        }

        AppLog.debug(this, "검색 결과 수 : " + stationSearchNameArray.size());

        return stationSearchNameArray;
    }


    /**
     * Streams the stop table XML from the decoded Ulsan address plus "BusStopInfo.xo" and walks it
     * with a pull parser. A BusStopInfo is created at each STOPID tag and appended when its
     * BusStopInfoTable element closes.
     */
    public void parseStopInfoXml() {

        ArrayList<BusStopInfo> arrayBusStopInfo = new ArrayList<>();

        BusStopInfo busStopInfo;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            String busParseURL = Checks.decode(NativeLib.urlUlsan()).concat("BusStopInfo.xo");
            InputStream inputStream = HttpUtils.openStream(busParseURL);
            busStopInfo = null;
            xpp.setInput(inputStream, null);
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:

                        tagName = xpp.getName();

                        int index = tagName.compareTo("BusStopInfoTable");

                        if (tagName.compareTo("STOPID") == 0) {
                            // next() moves to the text event inside the element. getText then
                            // returns its content, and the outer next() continues after it.
                            xpp.next();
                            String busStopID = xpp.getText();
                            busStopInfo = new BusStopInfo(0);
                        } else if (tagName.compareTo("STOPNAME") == 0) {
                            xpp.next();
                            String txtBusStopName = xpp.getText();
                        } else if (tagName.compareTo("STOPX") == 0) {
                            xpp.next();
                            String txtPosX = xpp.getText();
                            // A non-numeric coordinate throws NumberFormatException, which ends
                            // the whole walk through the catch below.
                            double posX = Double.parseDouble(txtPosX);

                        } else if (tagName.compareTo("STOPY") == 0) {
                            xpp.next();
                            String txtPosY = xpp.getText();
                            double posY = Double.parseDouble(txtPosY);

                        }

                        break;

                    case XmlPullParser.TEXT:
                        break;
                    case XmlPullParser.END_TAG:
                        if (xpp.getName().compareTo("BusStopInfoTable") == 0) {
                            if (busStopInfo != null) {
                                arrayBusStopInfo.add(busStopInfo);
                            }
                        }
                        break;

                    default:
                        break;
                }

                eventType = xpp.next();
            }
            AppLog.debug("", " getStationSearchNm. arrayStationSearchName  SIZE: " + arrayBusStopInfo.size());
        } catch (Exception e) {
            // Network and parse errors end the walk and are only logged.
            AppLog.debug(this, "error getStationSearchNm e:  " + e);
        }
    }

    public ArrayList<List> loadSubwayLines(BusNumDetail busNumDetail) {

        ArrayList<List> stationDataList = new ArrayList<>();

        // The Remote Config key is "route_" plus the split route id. "1002$1" and "1002$2" use
        // their own fixed keys instead.
        String routeType = "route_" + busNumDetail.getSubwaySplitRouteID();
        if ("1002$1".equals(busNumDetail.route_id)) {
            routeType = "route_1002_1";
        } else if ("1002$2".equals(busNumDetail.route_id)) {
            routeType = "route_1002_2";
        }

        // When the key is missing or empty, the value is an empty string and the method returns an
        // empty list.
        String lineData = FirebaseRemoteConfig.getInstance().getValue(routeType).asString();

        try {

            if (lineData.length() > 0) {
                JSONObject jsonObject = new JSONObject(lineData);
                // The value must be a JSON object whose "item" holds an array of comma-joined
                // strings, one per station.
                JSONArray jarray = new JSONArray(jsonObject.getString("item"));
                int i = 0;
                int size = jarray.length();
                while (i < size) {
                    String data = jarray.getString(i);
                    // The -1 limit keeps trailing empty fields, so "A,B,C,," gives five fields.
                    // Arrays.asList returns a fixed-size list backed by the array.
                    stationDataList.add(Arrays.asList(data.split(",", -1)));
                    i++;
                }
            }
        } catch (Exception e) {
            AppLog.debug(this, "lineDataList e: " + e);
        }

        return stationDataList;
    }

    // Decides from the stop code whether the following stops are still shown for this direction.
    public static boolean shouldShowStop(String routeId, String stationCode, boolean isFindDirectStation) {
        // Routes not listed return the flag unchanged, so every station of those lines is kept.
        switch (routeId) {
            case "1001$0":


                // For "1001$0", stop "1001000142" turns display on and "1001080142" turns it off.
                // For "1001$1", the two codes act the other way round.
                if ("1001000142".equals(stationCode)) {
                    isFindDirectStation = true;
                } else if ("1001080142".equals(stationCode)) {
                    isFindDirectStation = false;
                }

                break;
            case "1001$1":


                if ("1001000142".equals(stationCode)) {
                    isFindDirectStation = false;
                } else if ("1001080142".equals(stationCode)) {
                    isFindDirectStation = true;
                }

                break;
            case "1005$0":

                // For "1005$0", this method can only turn display off, so every stop from
                // "1005080549" on is hidden.
                if ("1005080549".equals(stationCode)) {
                    isFindDirectStation = false;
                }

                break;
            case "1005$1":


                // For "1005$1", stops are hidden from "1005000549" and shown again from
                // "1005080549".
                if ("1005000549".equals(stationCode)) {
                    isFindDirectStation = false;
                }

                if ("1005080549".equals(stationCode)) {
                    isFindDirectStation = true;
                }
                break;
        }

        return isFindDirectStation;
    }

    /**
     * Appends arrivals for one stop to the caller's list in place. Rows for an existing route are
     * merged so each route keeps at most two arrivals, and a new route matching busNumDetail goes
     * to the front. Any error ends processing but keeps entries already added.
     */
    public void loadBusesAtStation(ApiService apiService, String stationCode, BusNumDetail busNumDetail, ArrayList<BusNumAtStation> arrayBusNumAtStation) {

        try {

            AppLog.debug(this, "arrayBusNumAtStation 사이즈 " + arrayBusNumAtStation.size());

            Response<ResponseBody> callApi = apiService.station(stationCode).execute();
            String netData2 = null;

            if (callApi.isSuccessful()) {
                netData2 = callApi.body().string();
                AppLog.debug(this, "netData 2 : " + netData2);
            }


            // After an unsuccessful call, netData2 is still null, so this parse fails and nothing
            // is added.
            JSONObject rootJObj = new JSONObject(netData2);

            JSONArray jsonArray = new JSONArray(rootJObj.getString("resultList"));
            AppLog.debug(this, "getStationAllBusInfo ==== jarray.size: " + jsonArray.length());

            int i = 0;
            int size = jsonArray.length();
            int newRoute = 0;
            JSONObject jsonObject = null;

            BusNumAtStation busNumAtStation = null;

            while (i < size) {
                newRoute = 1;

                jsonObject = jsonArray.getJSONObject(i);

                busNumAtStation = new BusNumAtStation();

                busNumAtStation.route_id = jsonObject.getString("routeid");

                // A row for the detail's own route is skipped when isNoIncheon is non-empty. With
                // a null busNumDetail, every row is processed.
                if (busNumDetail == null || TextUtils.isEmpty(busNumDetail.isNoIncheon) || !Objects.equals(busNumDetail.route_id, busNumAtStation.route_id)) {

                    busNumAtStation.num = jsonObject.getString("routeno");
                    String arrPlanTime = jsonObject.getString("arrplantm");
                    // Rows without a planned arrival time are skipped entirely.
                    if (!TextUtils.isEmpty(arrPlanTime)) {

                        // Appends the minutes suffix, so "3" becomes "3분".
                        arrPlanTime = TextUtils.isEmpty(arrPlanTime) ? "" : (arrPlanTime + "분");
                        busNumAtStation.arrPlanTime = arrPlanTime;
                        busNumAtStation.restBusStopCnt = jsonObject.getString("rest_bstopcnt");

                        busNumAtStation.currentBusStopName = jsonObject.getString("bstopnm");

                        //중복 제거
                        Iterator<BusNumAtStation> iterator = arrayBusNumAtStation.iterator();

                        while (iterator.hasNext()) {
                            BusNumAtStation existing = iterator.next();
                            if (Objects.equals(existing.route_id, busNumAtStation.route_id)) {

                                // Only fills the second slot while it is empty. A third arrival
                                // for the same route changes nothing but still prevents a new
                                // entry.
                                if (TextUtils.isEmpty(existing.arrPlanTime_2)) {
                                    // A non-numeric stop count throws, which ends processing of
                                    // the remaining rows.
                                    int existingCount = Integer.parseInt(existing.restBusStopCnt);
                                    int newCount = Integer.parseInt(busNumAtStation.restBusStopCnt);

                                    AppLog.debug(this, existing.num + ", compare : " + existingCount + ", " + newCount);

                                    // When the existing bus is 5 stops away and the new one 2, the
                                    // entry takes 2 and its time, and the old 5 and its time move
                                    // to the second slot. With equal counts, or a farther new bus,
                                    // the new values go into the second slot.
                                    if (existingCount > newCount) {
                                        AppLog.debug(this, existing.route_id + ", 기존삭제 : " + existing.restBusStopCnt + ", 새로운값 : " + busNumAtStation.restBusStopCnt);

                                        // the existing entry stays, with the new row first and its own
                                        // arrival second
                                        String restBusStopCnt = existing.restBusStopCnt;
                                        String arrPlanTime2 = existing.arrPlanTime;
                                        existing.restBusStopCnt = busNumAtStation.restBusStopCnt;
                                        existing.arrPlanTime = busNumAtStation.arrPlanTime;
                                        existing.restBusStopCnt_2 = restBusStopCnt;
                                        existing.arrPlanTime_2 = arrPlanTime2;
                                    } else {
                                        AppLog.debug(this, existing.route_id + ", 기존삭제안함 : " + existing.restBusStopCnt + ", 새로운값 : " + busNumAtStation.restBusStopCnt);

                                        existing.restBusStopCnt_2 = busNumAtStation.restBusStopCnt;
                                        existing.arrPlanTime_2 = busNumAtStation.arrPlanTime;
                                    }
                                }


                                // The iterator keeps going over all entries. Any match with the
                                // same route id stops the row from being added as a new entry.
                                newRoute = 0;

                            }
                        }

                        // the selected route goes first in the list
                        if (newRoute == 1) {
                            if (busNumDetail != null && busNumDetail.route_id != null && busNumAtStation != null && busNumAtStation.route_id != null
                                    && busNumAtStation.route_id.equals(busNumDetail.route_id)) {
                                arrayBusNumAtStation.add(0, busNumAtStation);
                            } else {
                                arrayBusNumAtStation.add(busNumAtStation);
                            }
                        }

                    }
                }
                i++;
            }
        } catch (Exception e) {
            AppLog.debug(this, "error getStationAllBusInfo e:  " + e);
        }
    }

    /**
     * Loads both directions from loadRouteStations, then moves the stops from the return stop on
     * into the second list. Exceptions from loadRouteStations propagate to the caller.
     */
    public static BusRoute_Updown buildRouteDirections(BusNumDetail busnum) {

        if (AppLog.debugLog) {
            AppLog.info("busnum: " + busnum);
        }

        BusRoute_Updown busRoute = new BusRoute_Updown();
        busRoute.busNumDetail = busnum;

        // loadRouteStations also writes returnStationcode into busnum when a stop has a turnaround
        // marker. A second load for route_id2 may overwrite it, so the split below uses the last
        // marker seen. The split must run after the loads.
        busRoute.arrayBusRouteAndPos1 = loadRouteStations(busnum.route_id, busnum);

        if (!TextUtils.isEmpty(busnum.route_id2)) {
            busRoute.arrayBusRouteAndPos2 = loadRouteStations(busnum.route_id2, busnum);
        }

        String returnStationcode = busnum.returnStationcode;

        // move the stops from the return stop on into the second direction
        if (returnStationcode != null && returnStationcode.length() > 0) {
            boolean isReturn = false;
            for (int i = 0; i < busRoute.arrayBusRouteAndPos1.size(); i++) {
                BusRouteAndPos busRouteAndPos = busRoute.arrayBusRouteAndPos1.get(i);

                // Matches on code (stopserviceid), not on id. Once a match is found, every later
                // stop also moves.
                if (Objects.equals(busRouteAndPos.code, busnum.returnStationcode)) {
                    isReturn = true;
                }

                if (isReturn) {
                    busRoute.arrayBusRouteAndPos2.add(busRouteAndPos);
                    // remove(i) shifts later stops left, and i-- keeps the loop on the next one.
                    // With five stops and the return stop at index 2, list 1 keeps indices 0 and
                    // 1, and the other three are appended to list 2 after any stops loaded for
                    // route_id2.
                    busRoute.arrayBusRouteAndPos1.remove(i);
                    i--;
                }
            }
        }

        AppLog.info(" 정류장사이즈: " + busRoute.arrayBusRouteAndPos1.size() + ","
                + busRoute.arrayBusRouteAndPos2.size());

        return busRoute;
    }

    /*
    * 지하철
    * */
    public void loadSubwayRealtime(BusNumDetail busNumDetail, BusRoute_Updown busRoute_Updown, HashMap<String, String> trainMap) {
        String line;

        AppLog.debug(this, "getBusRealtime  loadRealTimeSW 시작");

        String route_id = busNumDetail.route_id;
        switch (route_id) {
            case "1003":
                line = busNumDetail.num;
                break;
            case "1004":
                line = busNumDetail.num;
                break;
            case "1006":
                line = busNumDetail.num;
                break;
            case "1007":
                line = busNumDetail.num;
                break;
            case "1008":
                line = busNumDetail.num;
                break;
            case "1009":
                line = busNumDetail.num;
                break;
            case "1032":
                line = busNumDetail.num;
                break;
            case "1063":
                line = busNumDetail.num;
                break;
            case "1065":
                line = busNumDetail.num;
                break;
            case "1067":
                line = busNumDetail.num;
                break;
            case "1075":
                line = busNumDetail.num;
                break;
            case "1077":
                line = busNumDetail.num;
                break;
            case "1081":
                line = busNumDetail.num;
                break;
            case "1092":
                line = busNumDetail.num;
                break;
            case "1093":
                line = busNumDetail.num;
                break;
            case "1002$0":
                line = "2호선";
                break;
            case "1002$1":
                line = "2호선";
                break;
            case "1002$2":
                line = "2호선";
                break;
            case "1005$0":
                line = "5호선";
                break;
            case "1005$1":
                line = "5호선";
                break;
            default:
                line = "1호선";
                break;
        }

        AppLog.debug(this, "getBusRealtime  loadRealTimeSW 체크 " + line);

        try {

            // With no Seoul Metro service in ApiHolder, no request is made, and the method logs
            // the "error 2" branch below.
            ApiServiceSeoulMetro seoulMetro = ApiHolder.serviceSeoulMetro;
            String encodeLine = "";

            Response<SubwayRouteRealtimeSM> resultSMRealtime = null;

            if (seoulMetro != null) {
                // The key is the Base64-decoded native value, and the line name is URL-encoded
                // before it is sent.
                byte[] keyBase = Base64.decode(NativeLib.urlSwKey2(), 0);
                String key = new String(keyBase, Charset.forName("UTF-8"));
                encodeLine = URLEncoder.encode(line);
                Call<SubwayRouteRealtimeSM> realtime = seoulMetro.realtime(key, encodeLine);

                if (realtime != null) {
                    resultSMRealtime = realtime.execute();
                }
            }


            if (resultSMRealtime != null && resultSMRealtime.isSuccessful()) {

                SubwayRouteRealtimeSM body = resultSMRealtime.body();
                Integer size = null;
                if (body != null && body.getRealtimePositionList() != null) {
                    size = body.getRealtimePositionList().size();
                }
                AppLog.debug(this, "getBusRealtime loadRealTimeSW realtime size: " + size);

                // An empty position list ends the method without touching any stop.
                if (resultSMRealtime.body() != null && resultSMRealtime.body().getRealtimePositionList() != null && resultSMRealtime.body().getRealtimePositionList().size() == 0) {
                    AppLog.debug("", "getBusRealtime loadRealTimeSW error 1");
                    return;
                }

                if (resultSMRealtime.body() != null && resultSMRealtime.body().getRealtimePositionList() != null) {

                    for (RealtimePositionList realtime : resultSMRealtime.body().getRealtimePositionList()) {

                        // trains already placed from the route feed
                        if (trainMap != null && trainMap.containsKey(realtime.getTrainNo())) {
                            continue;
                        }

                        BusRouteAndPos bus = null;
                        Iterator<BusRouteAndPos> stationIterator = busRoute_Updown.arrayBusRouteAndPos1.iterator();

                        while (stationIterator.hasNext()) {
                            BusRouteAndPos station = stationIterator.next();
                            // Matches trains to stops by code, the third field of the station row.
                            // The first source matched by id or name instead.
                            if (Objects.equals(station.code, realtime.getStatnId())) {
                                bus = station;
                                break;
                            }
                        }

                        if (bus != null) {

                            // A directAt value other than "1" or "0" matches a stop but sets
                            // nothing.
                            boolean goExpress = "1".equals(realtime.getDirectAt());
                            boolean goNormal = "0".equals(realtime.getDirectAt());

                            // Maps the source status to the display status: 0 becomes 1, 2 becomes
                            // 3, 4 becomes 5, and any other value becomes 2, so 1 gives 2. A null
                            // status stays null.
                            Integer subwayStatus = null;
                            Number trainSttus = realtime.getTrainSttus();
                            if (trainSttus != null) {
                                int trainStatus = trainSttus.intValue();
                                switch (trainStatus) {
                                    case 0:
                                        subwayStatus = 1;
                                        break;
                                    case 2:
                                        subwayStatus = 3;
                                        break;
                                    case 4:
                                        subwayStatus = 5;
                                        break;
                                    default:
                                        subwayStatus = 2;
                                        break;
                                }
                            }

                            // Picks which updnLine value counts as left-hand. On line "2",
                            // routeType "1" gives 5, "2" gives 4 and anything else gives 0; every
                            // other line uses 1. These values differ from the first source's, and
                            // the comparison is against updnLine as text, so route_id2 "3" with
                            // updnLine "1" goes left.
                            int rtCode;
                            if ("2".equals(busNumDetail.route_id2)) {
                                if ("1".equals(busNumDetail.routeType)) {
                                    rtCode = 5;
                                } else if ("2".equals(busNumDetail.routeType)) {
                                    rtCode = 4;
                                } else {
                                    rtCode = 0;
                                }
                            } else {
                                rtCode = 1;
                            }

                            if (Objects.equals(realtime.getUpdnLine(), String.valueOf(rtCode))) {
                                if (goExpress) {
                                    bus.setExpress(true);
                                    bus.setTrainSttusEx(subwayStatus);
                                    bus.setStatnTnmEX(realtime.getStatnTnm());
                                }

                                if (goNormal) {
                                    bus.setBusVisible(true);
                                    bus.setTrainSttus(subwayStatus);
                                    bus.setStatnTnm(realtime.getStatnTnm());
                                }
                            } else {
                                if (goExpress) {
                                    bus.setExpressRight(true);
                                    bus.setTrainSttusRightEx(subwayStatus);
                                    bus.setStatnTnmRightEx(realtime.getStatnTnm());
                                }

                                if (goNormal) {
                                    bus.setBusVisibleRight(true);
                                    bus.setTrainSttusRight(subwayStatus);
                                    bus.setStatnTnmRight(realtime.getStatnTnm());
                                }
                            }
                        }
                    }
                }
            } else {
                AppLog.debug("", "getBusRealtime loadRealTimeSW error 2");
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Requests the stop list with live bus plates for one route and appends each stop to upList.
     * When a return code is given, the stops from that code on go to downList instead. Nothing is
     * caught, so a failed request or a null parse result throws to the caller.
     */
    public static void loadRealtimeBuses(String routeId, ArrayList<BusRouteAndPos> upList, ArrayList<BusRouteAndPos> downList, String code) {
        StringBuilder sb = new StringBuilder();
        int i = NativeLib.zero;
        sb.append("https://");
        sb.append(Checks.stopListHost());
        sb.append("getRealtimeBusLocPopList.do?routeId=");
        sb.append(routeId);
        boolean passedReturn = false;

        String result = HttpUtils.fetch(sb.toString(), 0, "utf-8", true);
        AppLog.debug("", "getBusRealtime  resultSMRealtime data " + result);

        Gson gson = new Gson();

        CheonanRealtime realtimeData = gson.fromJson(result, CheonanRealtime.class);

        Iterator<CheonanRouteResultList> iterator = realtimeData.getResultList().iterator();

        while (iterator.hasNext()) {
            CheonanRouteResultList realtime = iterator.next();

            BusRouteAndPos busRouteAndPos = new BusRouteAndPos();

            busRouteAndPos.name = realtime.getSTOPNAME();
            busRouteAndPos.id = realtime.getNODEID();

            boolean isBusInRange;
            // A stop counts as having a bus only when its plate number has more than one
            // character. A null, empty or one-character plate does not count.
            if (realtime.getPLATENO() == null || realtime.getPLATENO().length() == 0) {
                isBusInRange = false;
            } else {
                isBusInRange = realtime.getPLATENO().length() > 1;
            }
            busRouteAndPos.setBusVisible(isBusInRange);

            busRouteAndPos.setGpsx(String.valueOf(realtime.getLNG()));
            busRouteAndPos.setGpsy(String.valueOf(realtime.getLAT()));

            // Without a return code, every stop goes to upList and the return-stop check is
            // skipped.
            if (code == null || code.length() == 0) {
                upList.add(busRouteAndPos);
                continue;
            }

            // from the return stop on, stops go to the second list
            if (!passedReturn && Objects.equals(busRouteAndPos.id, code)) {
                passedReturn = true;
            }

            if (passedReturn) {
                if (downList != null) {
                    downList.add(busRouteAndPos);
                }
            } else {
                upList.add(busRouteAndPos);
            }
        }
    }

    /**
     * Posts a grid-list query for one route to the decoded Ulsan address and returns its rows in
     * pntSqno order. busCode is inserted into the JSON body without quotes, so it must be a
     * numeric literal for the body to parse. As a side effect, a turnaround row sets
     * busNumDetail.returnStationcode.
     */
    public static ArrayList<BusRouteAndPos> loadRouteStations(String busCode, BusNumDetail busNumDetail) {
        try {
            AppLog.info("routeId " + busCode);

            ArrayList<BusRouteAndPos> arrayRouteStop = new ArrayList<>();

            String requestBody = "{\"postData\":{\"serviceName\":\"routeStationService\",\"methodName\":\"getGridList\",\"paging\":false},\"record\":{\"routeId\":" + busCode + "},\"sorting\":[{\"column\":\"pntSqno\",\"order\":\"asc\"}]}";
            String url = Checks.decode(NativeLib.urlUlsan());

            String result = HttpUtils.post(0, url, requestBody);

            JSONObject rootJObj = new JSONObject(result);

            // A response without "rows" returns an empty list.
            if (rootJObj.has("rows")) {

                JSONArray jarray = rootJObj.getJSONArray("rows");

                if (AppLog.debugLog) {
                    AppLog.info("실시간 버스 수: " + jarray.length());
                }

                for (int ii = 0; ii < jarray.length(); ii++) {
                    JSONObject jsonObject = jarray.getJSONObject(ii);
                    BusRouteAndPos step = new BusRouteAndPos();

                    step.id = jsonObject.getString("stopid");
                    step.code = jsonObject.getString("stopserviceid");
                    step.name = jsonObject.getString("stopname");

                    step.setGpsx(jsonObject.getString("stopx2"));
                    step.setGpsy(jsonObject.getString("stopy2"));

                    // The presence of a busno key flags the stop, whatever its value.
                    if (jsonObject.has("busno")) {
                        step.setBusVisible(true);
                    }

                    // Writes the turnaround stop's code into the caller's detail. If several rows
                    // have the key, the last one wins.
                    if (jsonObject.has("turnaround")) {
                        busNumDetail.returnStationcode = step.code;
                    }
                    arrayRouteStop.add(step);
                }

            }

            AppLog.info(" array  SIZE: " + arrayRouteStop.size());

            return arrayRouteStop;
        } catch (Throwable e) {
            // Rethrows checked failures such as JSONException unchanged without declaring them.
            // The throw keyword tells the compiler this branch never returns.
            throw sneakyThrow(e);
        }
    }

    /**
     * Loads the route's outline points in source order as BusNumRouteGps entries. A null parse
     * result or missing list gives an empty list. A failed request or invalid JSON that makes Gson
     * throw is not caught.
     */
    public static ArrayList fetchRouteGpsList(String routeId) {
        ArrayList arrayList = new ArrayList();
        int i = NativeLib.zero;
        String url = "https://" + Checks.stopListHost() + "getRouteVrtxList.do?routeId=" + routeId;
        String result = HttpUtils.fetch(url, 0, "utf-8", true);
        AppLog.debug("", "getBusRealtime  resultSMRealtime data " +
                result);
        Gson gson = new Gson();
        CheonanRouteGps resultGSON = gson.fromJson(result, CheonanRouteGps.class);
        if (resultGSON != null) {
            List<CheonanRouteGpsData> dataList = resultGSON.getResultList();
            if (dataList != null) {
                for (CheonanRouteGpsData data : dataList) {
                    BusNumRouteGps gps = new BusNumRouteGps();
                    gps.setGpsX(String.valueOf(data.getLNG()));
                    gps.setGpsY(String.valueOf(data.getLAT()));
                    arrayList.add(gps);
                }
            }
        }
        return arrayList;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown as it is. Callers
        // infer T as an unchecked type and need no throws clause.
        throw (T) thrown;
    }
}
