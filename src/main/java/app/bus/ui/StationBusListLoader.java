/*
 * Runs as a one-shot coroutine: invoke builds a fresh copy through create, which stores the scope,
 * and then calls invokeSuspend directly. invokeSuspend picks one data source from the AppVariants
 * checks in a fixed order (subway, Ulsan, Cheonan, Busan, open API, Gyeonggi, Seoul) and maps each
 * reply into BusNumAtStation entries. For one package a second pass may replace the list or query
 * again. The list is then sorted and the favored route moved to the front. Both lists travel in
 * Ref holders to StationBusListUpdater, which is launched on the main dispatcher.
 */
package app.bus.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import app.bus.ApiHolder;
import app.bus.BusRouteRepository;
import app.install.AppVariants;
import app.util.AppUtils;
import app.viewmodel.BusListViewModel;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.model.CheonanStationRealtime;
import com.obdelix.app.model.CheonanStationResultList;
import com.obdelix.app.model.Station;
import com.obdelix.app.model.StationResult;
import com.obdelix.app.model.SubwayStationInfo;
import com.obdelix.app.model.net.ParsingDATA;
import com.obdelix.app.model.net.ParsingSG;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.model.net.api.ApiServiceSeoulM;
import com.obdelix.app.ui.StationBusDialogFragment;
import com.obdelix.lib.NativeLib;
import app.common.Checks;
import app.common.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import util.AppLog;
import sorting.BusListComparator;
import util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Coroutine body that collects every bus, or train, arriving at one station for the current app
 * variant. It then orders the list and launches StationBusListUpdater with it. The body never suspends,
 * so every network call blocks the thread it runs on.
 */
public final class StationBusListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create; invokeSuspend casts it to CoroutineScope and uses it only as a log tag and as
     * the comparator argument.
     */
    public Object scope;
    /**
     * Route to favor. It may be null; every branch that reads its fields directly checks for null
     * first.
     */
    public final BusNumDetail busNumDetail;
    public final StationBusDialogFragment fragment;
    /**
     * Must be non-null: each branch reads its code or id without checking the station itself.
     */
    public final Station station;

    public StationBusListLoader(BusNumDetail busNumDetail, Station station, StationBusDialogFragment stationBusDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.busNumDetail = busNumDetail;
        this.station = station;
        this.fragment = stationBusDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance; the scope passed in is kept in a field so that invokeSuspend
        // can read it.
        StationBusListLoader stationBusListLoader = new StationBusListLoader(this.busNumDetail, this.station, this.fragment, continuation);
        stationBusListLoader.scope = obj;
        return stationBusListLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy for this scope and runs its body right away; whatever invokeSuspend
        // returns is discarded and Unit is returned.
        StationBusListLoader stationBusListLoader = (StationBusListLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stationBusListLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every exception, including checked ones from the network and parser calls, leaves
        // through sneakyThrow unwrapped, and then no updater is launched.
        try {
            // A failure delivered as the resume value is rethrown before any work starts.
            ResultKt.throwOnFailure(obj);
            CoroutineScope scope = (CoroutineScope) this.scope;
            Thread.sleep(100L);
            BusNumDetail busNumDetail = this.busNumDetail;
            Station station = this.station;
            AppLog.logInfo(scope, "< 선택정류장 모든  버스 정보 가져옴 시작 busNumDetail:" + busNumDetail + " , " + station);
            // Second list handed to StationBusListUpdater; only the subway branch fills it, so every
            // other variant passes it empty.
            Ref.ObjectRef extraListRef = new Ref.ObjectRef();
            extraListRef.element = new ArrayList();
            // Every variant branch assigns arrivals, and it is stored here at the
            // end; a variant matching no branch gets an empty list.
            Ref.ObjectRef busListRef = new Ref.ObjectRef();
            StationBusDialogFragment stationBusDialogFragment = this.fragment;
            ArrayList arrivals;
            // This is an if/else chain, so only the first true variant check runs and its branch
            // alone assigns arrivals.
            if (AppVariants.isSubway()) {
                BusRouteRepository busRouteRepository = BusRouteRepository.ROUTE_MODE_4;
                BusRoute_Updown loadedUpdown = null;
                if (busNumDetail != null) {
                    BusListViewModel shareViewModel = stationBusDialogFragment.getShareViewModel();
                    AppLog.logDebug(shareViewModel, "loadRealTimeSubway busNumDetail : " + busNumDetail.route_id + " , " + busNumDetail.routeType);
                    AppLog.logDebug(shareViewModel, "loadRealTimeSubway RetrofitClass.api : " + ApiHolder.seoulApi);
                    // Route data is reloaded only when a route is given; otherwise the live data's
                    // current value is used below, and that value may be null.
                    loadedUpdown = busRouteRepository.loadRouteData(busNumDetail);
                    // postValue is delivered later on the main thread, so the route data just
                    // loaded is used below rather than the live data's value.
                    shareViewModel.routeDetailLive.postValue(loadedUpdown);
                }
                // routeUpdown can still be null, and then the express-train pass below is skipped.
                BusRoute_Updown routeUpdown = loadedUpdown != null ? loadedUpdown : stationBusDialogFragment.getShareViewModel().routeDetailLive.getValue();
                arrivals = new ArrayList();
                ArrayList otherTrains = new ArrayList();
                String stationCode = station.code;
                String lineCode;
                if (stationCode != null) {
                    // The first four characters of the station code act as the line code for the
                    // request and for each entry's route_id; a code shorter than four characters
                    // is kept whole, so a 10-character code yields its first 4.
                    lineCode = StringsKt.take(stationCode, 4);
                } else {
                    lineCode = null;
                }
                AppLog.logInfo(busRouteRepository, "< 선택정류장 station :" + station);
                Response<SubwayStationInfo> responseExecute;
                // A missing API object, a null call and any exception thrown by execute all end as
                // a null response, so the branch goes on with no arrivals from the station
                // service.
                try {
                    ApiServiceSeoulM apiServiceSeoulM = ApiHolder.seoulApi;
                    if (apiServiceSeoulM != null) {
                        // The possibly null line code and the full station code are both sent.
                        Call<SubwayStationInfo> callSubwayStation = apiServiceSeoulM.subwayStation(lineCode, station.code);
                        if (callSubwayStation != null) {
                            responseExecute = callSubwayStation.execute();
                        } else {
                            responseExecute = null;
                        }
                    } else {
                        responseExecute = null;
                    }
                } catch (Exception e) {
                    AppLog.logInfo(busRouteRepository, "< 선택정류장 subway e :" + e);
                    responseExecute = null;
                }
                AppLog.logInfo(busRouteRepository, "< 선택정류장 subway :" + responseExecute);
                // An unsuccessful HTTP status or an empty body also adds nothing to either list.
                if (responseExecute != null && responseExecute.isSuccessful()) {
                    AppLog.logDebug(busRouteRepository, "선택정류장 subway result.body() : " + responseExecute.body());
                    SubwayStationInfo body = responseExecute.body();
                    if (body != null) {
                        List<StationResult> resultList = body.getResultList();
                        if (resultList != null) {
                            for (StationResult stationResult : resultList) {
                                BusNumAtStation busNumAtStation = new BusNumAtStation();
                                // Each StationResult is mapped field by field: curstatnsn becomes
                                // the remaining-stop count, arvlMsg3 the current stop name,
                                // arvlMsg2 the arrival text and the destination the addInfo.
                                busNumAtStation.restBusStopCnt = stationResult.getCurstatnsn();
                                if (lineCode != null) {
                                    busNumAtStation.route_id = lineCode;
                                }
                                busNumAtStation.currentBusStopName = stationResult.getArvlMsg3();
                                String bStatnNm = stationResult.getBStatnNm();
                                // For one subwayId value, the up/down line text is appended to the
                                // destination shown in addInfo.
                                if (Intrinsics.areEqual(stationResult.getSubwayId(), "1002")) {
                                    bStatnNm = StringUtils.concat(bStatnNm, stationResult.getUpdnLine());
                                }
                                busNumAtStation.arrPlanTime = String.valueOf(stationResult.getArvlMsg2());
                                busNumAtStation.addInfo = bStatnNm;
                                // Entries whose trainLine is "1" go to the main list; every other
                                // value, null included, goes to otherTrains, which becomes the
                                // second list.
                                if (Intrinsics.areEqual(stationResult.getTrainLine(), "1")) {
                                    arrivals.add(busNumAtStation);
                                } else {
                                    otherTrains.add(busNumAtStation);
                                }
                            }
                        }
                    }
                }
                if (busNumDetail != null) {
                    String route_id = busNumDetail.route_id;
                    if (route_id != null) {
                        // The express pass runs only for two exact route_id values and only when
                        // route data exists, and it walks only the first route-station list.
                        if ((route_id.equals("1001$0") || route_id.equals("1001$1")) && routeUpdown != null) {
                            ArrayList<BusRouteAndPos> routeStations = routeUpdown.arrayBusRouteAndPos1;
                            if (routeStations != null) {
                                // -1 until the selected station is reached, then counts the stations after it
                                int stationIndex = -1;
                                for (BusRouteAndPos busRouteAndPos : routeStations) {
                                    // Counting starts at the first route station whose id equals
                                    // the selected station's id; later stations with the same id
                                    // are not matched again, because stationIndex is no longer -1.
                                    if (stationIndex == -1 && Intrinsics.areEqual(busRouteAndPos.id, station.id)) {
                                        AppLog.logDebug(busRouteRepository, "선택정류장 1호선 체크 : " + busRouteAndPos.name);
                                        stationIndex = 0;
                                    }
                                    // The window covers the matched station and the 20 after it
                                    // (indices 0 to 20); once stationIndex reaches 21 it stops
                                    // growing and the rest of the loop adds nothing.
                                    if (stationIndex > -1 && stationIndex < 21) {
                                        BusNumAtStation busNumAtStation = new BusNumAtStation();
                                        AppLog.logDebug(busRouteRepository, "선택정류장 1호선 oneLineRightExpressCheckIndex : " + stationIndex + " , " + busRouteAndPos.isExpressRight());
                                        // Only stations flagged as right-side express, with a
                                        // terminal name that lacks one fixed substring, produce an
                                        // entry; stationIndex still advances for every station
                                        // inside the window.
                                        if (busRouteAndPos.isExpressRight()) {
                                            String statnTnmRightEx = busRouteAndPos.getStatnTnmRightEx();
                                            if (statnTnmRightEx != null && !StringsKt.contains(statnTnmRightEx, "동두천", false)) {
                                                busNumAtStation.route_id = route_id;
                                                // Index 0 is the selected station itself and gets an
                                                // empty label; index 3, for example, becomes "3번째 전
                                                // (" plus that station's name plus ")".
                                                String positionLabel = stationIndex == 0 ? "" : stationIndex + "번째 전 (" + busRouteAndPos.name + ")";
                                                Integer trainSttusRightEx = busRouteAndPos.getTrainSttusRightEx();
                                                String trainStatus;
                                                if (trainSttusRightEx != null) {
                                                    int status = trainSttusRightEx.intValue();
                                                    // Status 1 gives 접근, 2 gives 도착, 4 gives 이동, and any
                                                    // other value gives 출발; a null status leaves
                                                    // trainStatus null before the concat.
                                                    trainStatus = status != 1
                                                            ? status != 2
                                                            ? status != 4 ? "출발" : "이동"
                                                            : "도착" : "접근";
                                                } else {
                                                    trainStatus = null;
                                                }
                                                busNumAtStation.arrPlanTime = StringUtils.concat(positionLabel, trainStatus);
                                                busNumAtStation.addInfo = StringUtils.concat(busRouteAndPos.getStatnTnmRightEx(), " 급행");
                                                // Express entries always go to otherTrains, never to
                                                // the main list.
                                                otherTrains.add(busNumAtStation);
                                            }
                                        }
                                        stationIndex++;
                                    }
                                }
                            }
                        }
                    }
                }
                extraListRef.element = otherTrains;
            } else if (AppVariants.isUlsanBus()) {
                // Ulsan: the station code is placed unquoted as bnodeId in the POST body; with a
                // null code nothing is requested and the list stays empty.
                String stationCode = station.code;
                List<BusNumDetail> busList = stationBusDialogFragment.getShareViewModel().getBusList();
                AppLog.logPlain("stationCd " + stationCode);
                arrivals = new ArrayList();
                if (stationCode != null) {
                    try {
                        String json = "{\"postData\":{\"serviceName\":\"routeStationService\",\"methodName\":\"getRouteStationList\",\"paging\":false},\"record\":{\"bnodeId\":" + stationCode + "},\"sorting\":[]}";
                        String responseBody = HttpUtils.post(30, Checks.decode(NativeLib.urlUlsan()), json);
                        JSONObject responseJson = new JSONObject(responseBody);
                        if (responseJson.has("rows")) {
                            JSONArray rows = responseJson.getJSONArray("rows");
                            if (AppLog.debugLog) {
                                AppLog.logPlain("실시간 버스 수: " + rows.length());
                            }
                            int length = rows.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject row = rows.getJSONObject(index);
                                BusNumAtStation busNumAtStation = new BusNumAtStation();
                                String remainTime = row.getString("remainTime");
                                Intrinsics.checkNotNull(remainTime);
                                // remainTime is first formatted by
                                // BusRouteRepository.formatSeconds; for a bus that is not yet
                                // running, the code below may overwrite that text.
                                busNumAtStation.arrPlanTime = BusRouteRepository.formatSeconds(remainTime);
                                // buses not yet at a stop ("0") stay behind the ones already running
                                boolean running;
                                if (Intrinsics.areEqual(row.getString("bnodeId"), "0")) {
                                    // For a bus with bnodeId "0", a remainTime of "0" shows 운행종료
                                    // and a four-character value is read as hhmm, so "0730"
                                    // becomes "07:30 출발예정"; other lengths keep the formatted text.
                                    if (remainTime.equals("0")) {
                                        busNumAtStation.arrPlanTime = "운행종료";
                                    } else if (remainTime.length() == 4) {
                                        String hours = remainTime.substring(0, 2);
                                        Intrinsics.checkNotNullExpressionValue(hours, "substring(...)");
                                        String minutes = remainTime.substring(2);
                                        Intrinsics.checkNotNullExpressionValue(minutes, "substring(...)");
                                        busNumAtStation.arrPlanTime = hours + ":" + minutes + " 출발예정";
                                    }
                                    running = false;
                                } else {
                                    running = true;
                                }
                                busNumAtStation.restBusStopCnt = row.getString("remainStop");
                                busNumAtStation.route_id = row.getString("brtId");
                                busNumAtStation.num = row.getString("brtname");
                                if (busList != null) {
                                    // The loop has no break, so when several listed buses match on
                                    // route_id or route_id2, the last one's stStationNm wins.
                                    for (BusNumDetail listed : busList) {
                                        if (Intrinsics.areEqual(listed.route_id, busNumAtStation.route_id) || Intrinsics.areEqual(listed.route_id2, busNumAtStation.route_id)) {
                                            busNumAtStation.addInfo = listed.stStationNm;
                                        }
                                    }
                                }
                                // A bus on the favored route is inserted at index 0, so each later
                                // match pushes the earlier ones back.
                                if (busNumDetail == null || (!Intrinsics.areEqual(busNumDetail.route_id, busNumAtStation.route_id) && !Intrinsics.areEqual(busNumDetail.route_id2, busNumAtStation.route_id))) {
                                    // Other running buses go in at index 1 once the list holds at
                                    // least two entries, so with [A, B] a running C gives [A, C,
                                    // B]; buses that are not running, and any bus while the list
                                    // holds fewer than two entries, are appended.
                                    if (!running || arrivals.size() <= 1) {
                                        arrivals.add(busNumAtStation);
                                    } else {
                                        arrivals.add(1, busNumAtStation);
                                    }
                                } else {
                                    arrivals.add(0, busNumAtStation);
                                }
                            }
                        }
                        AppLog.logPlain(" array  SIZE: " + arrivals.size());
                    } catch (Exception e) {
                        AppLog.logPlain(" e: " + e);
                    }
                }
            } else if (AppVariants.isCheonanBus()) {
                // Cheonan: this branch has no try, so a failed fetch or parse goes to the outer
                // catch and no updater is launched.
                arrivals = new ArrayList();
                // makes sure NativeLib is initialized before its values are used
                int zero = NativeLib.zero;
                String stringData = HttpUtils.fetch(StringUtils.concat("https://", Checks.stopListHost(), "getArrivalScheduleList.do?stopId=", station.id), 0, "utf-8", true);
                AppLog.logInfo("", "loadStationDataSM data " + stringData);
                List<CheonanStationResultList> cheonanResults = new Gson().fromJson(stringData, CheonanStationRealtime.class).getResultList();
                if (cheonanResults != null) {
                    for (CheonanStationResultList result : cheonanResults) {
                        BusNumAtStation busNumAtStation = new BusNumAtStation();
                        busNumAtStation.num = String.valueOf(result.getROUTENAME());
                        busNumAtStation.route_id = String.valueOf(result.getROUTEID());
                        // RTIME is shown with a minutes suffix, and RSTOP becomes the
                        // remaining-stop count through string conversion.
                        busNumAtStation.arrPlanTime = result.getRTIME() + "분";
                        busNumAtStation.restBusStopCnt = String.valueOf(result.getRSTOP());
                        arrivals.add(busNumAtStation);
                    }
                }
            } else if (AppVariants.isBusanBus()) {
                // Busan: the station id is sent as the ARS number, and the XML reply is read with
                // a pull parser.
                String arsNo = station.id;
                arrivals = new ArrayList();
                AppLog.logPlain(" ==== 시작 1 ");
                // makes sure NativeLib is initialized before its values are used
                int zero = NativeLib.zero;
                String arrivalUrl = StringUtils.concat("http://", Checks.busMapHost(), "/Ajax/map_Arrival.asp?optARSNO=", arsNo);
                try {
                    XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
                    // The reply stream feeds the parser directly, so a network or parse failure
                    // surfaces as an exception in this try.
                    xmlPullParser.setInput(HttpUtils.openStream(arrivalUrl), null);
                    for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            String name = xmlPullParser.getName();
                            if (name.compareTo("bus") == 0) {
                                int attributeCount = xmlPullParser.getAttributeCount();
                                // Only bus tags with at least seven attributes are read, by
                                // position: index 3 is the direction, 4 the remaining stops, 5 the
                                // minutes and 6 the route id.
                                if (xmlPullParser.getAttributeCount() > 6) {
                                    String attributeValue = xmlPullParser.getAttributeValue(0);
                                    xmlPullParser.getAttributeValue(1);
                                    xmlPullParser.getAttributeValue(2);
                                    String direction = xmlPullParser.getAttributeValue(3);
                                    String remainingStops = xmlPullParser.getAttributeValue(4);
                                    String minutes = xmlPullParser.getAttributeValue(5);
                                    String routeId = xmlPullParser.getAttributeValue(6);
                                    AppLog.logInfo("", "getBusNumAtStationArrId tag: " + name + "," + attributeValue + "," + attributeCount);
                                    Intrinsics.checkNotNull(minutes);
                                    // A bus with an empty minutes value is skipped.
                                    if (minutes.length() > 0) {
                                        BusNumAtStation busNumAtStation = new BusNumAtStation();
                                        busNumAtStation.route_id = routeId;
                                        busNumAtStation.addInfo = direction + " 방향";
                                        busNumAtStation.restBusStopCnt = remainingStops;
                                        busNumAtStation.arrPlanTime = minutes + "분";
                                        // Matches go to the front, so when several buses share the
                                        // favored route, the last one read ends up first.
                                        if (Intrinsics.areEqual(busNumDetail != null ? busNumDetail.route_id : null, busNumAtStation.route_id)) {
                                            arrivals.add(0, busNumAtStation);
                                        } else {
                                            arrivals.add(busNumAtStation);
                                        }
                                        AppLog.logInfo("", "getBusNumAtStationArrId array size: " + arrivals.size());
                                    }
                                }
                                // a bus tag also skips the event that follows it
                                xmlPullParser.next();
                            }
                        }
                    }
                } catch (Exception e) {
                    // parsing stops; the buses read so far are kept
                }
            } else if (AppVariants.isOpenApiBus()) {
                // Open API: the decoded service key and the station id go into the request URL,
                // and the key is masked as *** before logging unless it is null or empty.
                BusRouteRepository busRouteRepository = BusRouteRepository.ROUTE_MODE_0;
                String nodeId = station.id;
                arrivals = new ArrayList();
                AppLog.logPlain(" ==== 시작 1 ");
                String serviceKey = Checks.decode(NativeLib.dataKeySJ());
                String url = StringUtils.concat("http://apis.data.go.kr/1613000/ArvlInfoInqireService/getSttnAcctoArvlPrearngeInfoList?serviceKey=", serviceKey, "&numOfRows=300&pageNo=1&cityCode=38050&_type=json&nodeId=", nodeId);
                try {
                    String loggedUrl = serviceKey == null || serviceKey.isEmpty() ? url : url.replace(serviceKey, "***");
                    AppLog.logVerbose(busRouteRepository, "getBusRealtime_json ============ url: " + loggedUrl);
                    String responseText = HttpUtils.get(url, "utf-8");
                    AppLog.logInfo(busRouteRepository, "json 작업 시작 !!!!!!!!!!!!" + responseText);
                    JSONObject root = new JSONObject(responseText);
                    if (AppLog.debugLog) {
                        AppLog.logVerbose(busRouteRepository, "= 11: " + root);
                    }
                    // A missing response, body or items key throws a JSONException that is caught
                    // below. item can be one object or an array of objects; both are mapped the
                    // same way, and any other shape adds nothing.
                    Object item = root.getJSONObject("response").getJSONObject("body").getJSONObject("items").get("item");
                    if (item instanceof JSONObject) {
                        BusNumAtStation busNumAtStation = new BusNumAtStation();
                        busNumAtStation.route_id = ((JSONObject) item).getString("routeid");
                        busNumAtStation.num = ((JSONObject) item).getString("routeno");
                        busNumAtStation.restBusStopCnt = ((JSONObject) item).getString("arrprevstationcnt");
                        int arrTime = ((JSONObject) item).getInt("arrtime");
                        // arrtime is divided by 60 with integer division, so 125 gives "2분" and
                        // anything under 60 gives 곧도착.
                        busNumAtStation.arrPlanTime = arrTime >= 60 ? arrTime / 60 + "분" : "곧도착";
                        arrivals.add(busNumAtStation);
                    } else if (item instanceof JSONArray) {
                        JSONArray items = (JSONArray) item;
                        AppLog.logInfo(busRouteRepository, "==== jarray.size: " + items.length());
                        AppLog.logInfo(busRouteRepository, "json 작업 2");
                        int length = items.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject row = items.getJSONObject(index);
                            BusNumAtStation busNumAtStation = new BusNumAtStation();
                            busNumAtStation.route_id = row.getString("routeid");
                            busNumAtStation.num = row.getString("routeno");
                            busNumAtStation.restBusStopCnt = row.getString("arrprevstationcnt");
                            int arrTime = row.getInt("arrtime");
                            busNumAtStation.arrPlanTime = arrTime < 60 ? "곧도착" : arrTime / 60 + "분";
                            arrivals.add(busNumAtStation);
                        }
                    }
                } catch (Exception e) {
                    AppLog.logInfo(busRouteRepository, "error getBusRealtime_json e:  " + e);
                }
            } else if (AppVariants.isGyeonggiBus()) {
                stationBusDialogFragment.getContext();
                // Gyeonggi and Seoul hand the whole fetch to helper calls that return the finished
                // list.
                arrivals = AppUtils.fetchBusesAtStation(station.id, busNumDetail);
            } else if (AppVariants.isSeoulBus()) {
                arrivals = new ParsingSG().getStationAllBusInfoSeoul(stationBusDialogFragment.getContext(), station, busNumDetail);
            } else {
                arrivals = new ArrayList();
            }
            busListRef.element = arrivals;
            // AppLog.context must have been set; otherwise an UninitializedPropertyAccessException
            // ends this run before any launch.
            Context context = AppLog.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // One specific package gets an extra pass. A non-empty isNoIncheon replaces the
            // variant's list with the Gyeonggi result when it equals 경기, and with the Seoul result
            // otherwise.
            if (Intrinsics.areEqual(context.getPackageName(), "com.bralatix.IncheonBus")) {
                if (busNumDetail != null) {
                    String isNoIncheon = busNumDetail.isNoIncheon;
                    if (isNoIncheon != null && isNoIncheon.length() > 0) {
                        ArrayList incheonList;
                        if (Intrinsics.areEqual(busNumDetail.isNoIncheon, "경기")) {
                            stationBusDialogFragment.getContext();
                            incheonList = AppUtils.fetchBusesAtStation(station.id, busNumDetail);
                        } else {
                            incheonList = new ParsingSG().getStationAllBusInfoSeoul(stationBusDialogFragment.getContext(), station, busNumDetail);
                        }
                        busListRef.element = incheonList;
                    }
                }
                // ApiHolder.api must be set, or the run ends with an exception. The current list
                // is handed to loadBusesAtStation and then kept; only if it is empty afterwards
                // does the ParsingDATA lookup replace it.
                BusRouteRepository busRouteRepository = BusRouteRepository.ROUTE_MODE_2;
                ApiService apiService = ApiHolder.api;
                if (apiService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("api");
                    throw null;
                }
                String stationId = station.id;
                Object element = busListRef.element;
                Intrinsics.checkNotNullExpressionValue(element, "element");
                ArrayList stationBuses = (ArrayList) element;
                busRouteRepository.loadBusesAtStation(apiService, stationId, busNumDetail, stationBuses);
                busListRef.element = stationBuses;
                if (stationBuses.size() == 0) {
                    busListRef.element = new ParsingDATA().getStationAllBusInfo(stationBusDialogFragment.getContext(), station.id, busNumDetail);
                }
            }
            AppLog.logInfo(scope, "< 선택정류장 사이즈 " + ((ArrayList) busListRef.element).size());
            // The selected bus is read here only for logging.
            BusNum selectedBus = stationBusDialogFragment.getShareViewModel().selectedDetailLive.getValue();
            AppLog.logDebug(scope, " 선택정류장 체크 shareViewModel.selectedBusNumDetail.value? : " + (selectedBus != null ? selectedBus.num : null));
            AppLog.logDebug(scope, " 선택정류장 체크2 prefMainStorage.lastSaveRouteID? : " + stationBusDialogFragment.getPrefMain().getLastSaveRouteID());
            Context appContext = AppLog.context;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Every package except one gets the sort and the move to the front; that one package
            // keeps the order its branch produced.
            if (!Intrinsics.areEqual(appContext.getPackageName(), "com.example.metroapp")) {
                List sortedList = (List) busListRef.element;
                Intrinsics.checkNotNullExpressionValue(sortedList, "element");
                // Sorting runs first, so the move below works on the sorted order.
                CollectionsKt.sortWith(sortedList, new BusListComparator(scope, 1, stationBusDialogFragment));
                List list = (List) busListRef.element;
                Intrinsics.checkNotNullExpressionValue(list, "element");
                Iterator iterator = list.iterator();
                // first bus matching the selected route or the last saved route, -1 if none
                int index = 0;
                int matchIndex = -1;
                // The match is the first entry whose route_id equals the selected detail's
                // route_id or route_id2, or the last saved route ID; the selected detail is read
                // again on every pass.
                while (iterator.hasNext()) {
                    BusNumAtStation next = (BusNumAtStation) iterator.next();
                    String routeId = next.route_id;
                    BusNumDetail selectedForId = stationBusDialogFragment.getShareViewModel().selectedDetailLive.getValue();
                    if (!Intrinsics.areEqual(routeId, selectedForId != null ? selectedForId.route_id : null)) {
                        BusNumDetail selectedForId2 = stationBusDialogFragment.getShareViewModel().selectedDetailLive.getValue();
                        if (!Intrinsics.areEqual(routeId, selectedForId2 != null ? selectedForId2.route_id2 : null)
                                && !Intrinsics.areEqual(next.route_id, stationBusDialogFragment.getPrefMain().getLastSaveRouteID())) {
                            index++;
                            continue;
                        }
                    }
                    matchIndex = index;
                    break;
                }
                // 0 means the match is already first and -1 means there is none, so only a
                // positive index moves: in [X, Y, Z] with Y matching, index 1 gives [Y, X, Z].
                if (matchIndex > 0) {
                    Object removed = ((List) busListRef.element).remove(matchIndex);
                    Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                    BusNumAtStation busNumAtStation = (BusNumAtStation) removed;
                    ((List) busListRef.element).add(0, busNumAtStation);
                    AppLog.logDebug(scope, "특정 route_id(" + busNumAtStation.num + ") 항목을 첫 번째로 이동");
                }
            }
            // Both lists are passed by reference to StationBusListUpdater, which runs in a new coroutine.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> new StationBusListUpdater(stationBusDialogFragment, busListRef, extraListRef).update(continuation));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included: the cast to T is erased at runtime,
     * and the declared RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
