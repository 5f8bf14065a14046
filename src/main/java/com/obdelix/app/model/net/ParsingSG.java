/*
 * Fetches bus route, live bus position and stop arrival data from remote endpoints and turns the
 * JSON or XML replies into the app's model objects. getBusRealtime builds a route's two station
 * lists. It picks one JSON request when the route number contains "경기", and two XML requests
 * otherwise, with a second JSON request as a fallback when the XML yields no stops.
 * getStationAllBusInfoSeoul lists the buses at a stop, filtered by the running package name, and
 * falls back to getStationAllBusInfoXML when it finds nothing. getStationSearchNm searches stops
 * by name, and setSectionSpeedColor turns a section speed into a traffic level. Errors are logged
 * and swallowed, so callers get empty, partial or null results instead of exceptions.
 */
package com.obdelix.app.model.net;

import android.content.Context;
import android.text.TextUtils;

import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.model.Station;
import com.obdelix.app.model.StationSearchName;
import com.obdelix.lib.NativeLib;
import app.common.Checks;
import app.common.HttpUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import util.AppLog;

/**
 * Has no fields, so its methods share no state and need no particular call order.
 */
public class ParsingSG {

    /**
     * Returns a BusRoute_Updown whose busNumDetail is the given item and whose two lists hold the
     * route's stops in each direction, with a bus flag on stops where a live bus is reported. When
     * route_id is null no request is made and only busNumDetail is set. A failure inside a branch
     * is only logged, so the lists can come back partly filled.
     */
    public BusRoute_Updown getBusRealtime(BusNumDetail item) {

        BusRoute_Updown realtime = new BusRoute_Updown();
        realtime.busNumDetail=item;

        if(item.route_id!=null) {
            // Maps each live bus's fromStationId to its busNo; only the presence of a key is used
            // later, so a duplicate station id simply overwrites the earlier entry.
            HashMap<String, String> mapTemp = new HashMap<>();
            AppLog.log("", "getBusRealtime  경기 서울 busnum.num: "+item.num);
            // Routes whose number contains "경기" use the single JSON request; every other route
            // goes through the XML requests and the JSON fallback below.
            if (item.num.contains("경기")) {

                try {
                    String result = HttpUtils.get("https://www.gbis.go.kr/gbis2014/schBusAPI.action?cmd=searchRouteJson&routeId="+item.route_id, "UTF-8");
                    JSONObject json = new JSONObject(result);
                    boolean success = json.getBoolean("success");
                    if(success) {
                        JSONObject jsonResult = (JSONObject) json.get("result");
                        // The realTime block is read before the station lists so that mapTemp is
                        // already full when each stop checks it for a bus.
                        if(jsonResult.has("realTime")) {
                            JSONObject jsonRealTime = (JSONObject) jsonResult.get("realTime");
                            JSONArray jsonArrayList = new JSONArray(jsonRealTime.getString("list"));
                            if (AppLog.debugLog) {
                                AppLog.logMessage("실시간 버스 수: "+jsonArrayList.length());
                            }
                            for (int i = 0; i < jsonArrayList.length(); i++) {
                                JSONObject json_data = jsonArrayList.getJSONObject(i);
                                mapTemp.put(json_data.getString("fromStationId"), json_data.getString("busNo"));
                            }
                        }

                        if(jsonResult.has("gg")) {
                            JSONObject jsonGg = (JSONObject) jsonResult.get("gg");
                            JSONObject jsonRoute = (JSONObject) jsonGg.get("route");
                            // Stops under "up" fill the first list and stops under "down" fill the
                            // second, each in reply order.
                            if(jsonGg.has("up")) {
                                JSONObject jsonUp = (JSONObject) jsonGg.get("up");
                                JSONArray jsonArrayList = new JSONArray(jsonUp.getString("list"));
                                for (int i = 0; i < jsonArrayList.length(); i++) {
                                    JSONObject json_data = jsonArrayList.getJSONObject(i);

                                    BusRouteAndPos item2 = new BusRouteAndPos();

                                    item2.name = json_data.getString("stationNm");
                                    item2.id = json_data.getString("stationId");
                                    item2.setGpsx(json_data.getString("lon"));
                                    item2.setGpsy(json_data.getString("lat"));

                                    // A stop is flagged when its stationId equals the
                                    // fromStationId of some live bus in the realTime list.
                                    if(mapTemp.containsKey(item2.id)) {
                                        item2.setBusVisible(true);
                                    }

                                    realtime.arrayBusRouteAndPos1.add(item2);
                                }
                            }
                            if(jsonGg.has("down")) {
                                JSONObject jsonUp = (JSONObject) jsonGg.get("down");
                                JSONArray jsonArrayList = new JSONArray(jsonUp.getString("list"));
                                for (int i = 0; i < jsonArrayList.length(); i++) {
                                    JSONObject json_data = jsonArrayList.getJSONObject(i);

                                    BusRouteAndPos item2 = new BusRouteAndPos();
                                    item2.name = json_data.getString("stationNm");
                                    item2.id = json_data.getString("stationId");
                                    item2.setGpsx(json_data.getString("lon"));
                                    item2.setGpsy(json_data.getString("lat"));

                                    if(mapTemp.containsKey(item2.id)) {
                                        item2.setBusVisible(true);
                                    }

                                    realtime.arrayBusRouteAndPos2.add(item2);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.logMessage("경기 e: " + e);
                }
            } else {
                // The counts are declared outside the try so the fallback below sees zero when the
                // station request failed before they were set.
                int routSize1 = 0;
                int routSize2 = 0;
                try {
                    XmlPullParserFactory parserCreator = null;

                    parserCreator = XmlPullParserFactory.newInstance();
                    XmlPullParser parser = parserCreator.newPullParser();

                    // Once set, isGlobalLine stays true for the rest of the document, so every
                    // stop from the turning point on lands in the second list.
                    boolean isGlobalLine = false;
                    BusRouteAndPos item2 = null;
                    //인터넷에 연결한다.
                    parser.setInput(HttpUtils.openStream("http://" + NativeLib.getDecodedSeoulBusUrl() + "busRouteInfo/getStaionByRoute?busRouteId=" + item.route_id), null);
                    int parserEvent = parser.getEventType();
                    AppLog.log("","getBusRealtime xml 정류장 parserEvent: "+parserEvent);
                    while (parserEvent != XmlPullParser.END_DOCUMENT) { // 문서 끝
                        switch (parserEvent) {
                            case XmlPullParser.START_DOCUMENT: // 문서 시작
                                break;

                            case XmlPullParser.START_TAG: // 테그 시작
                                String tagName = parser.getName(); // 테그 이름 얻어오기
                                // Each itemList tag starts a new stop; the child tags below fill
                                // it, and the matching itemList end tag adds it to one of the two
                                // lists.
                                if (tagName.compareTo("itemList") == 0) {
                                    item2 = new BusRouteAndPos();
                                }
                                if (tagName.compareTo("stationNm") == 0) {
                                    parser.next();
                                    item2.name = parser.getText();
                                } else if (tagName.compareTo("stationNo") == 0) {
                                    parser.next();
                                    item2.id = (parser.getText());
                                    // With a return station code given, the split happens at the
                                    // stop whose stationNo matches it; that stop itself goes to
                                    // the second list because the flag is set before its itemList
                                    // closes.
                                    if (!TextUtils.isEmpty(item.returnStationcode)) {
                                        if (item2.id.equals(item.returnStationcode)) {
                                            isGlobalLine = true; //회차정류장발견
                                        }
                                    }
                                } else if (tagName.compareTo("sectSpd") == 0) {
                                    parser.next();
                                    // The raw section speed is turned into a traffic level by
                                    // setSectionSpeedColor.
                                    item2.setTraffic(setSectionSpeedColor(parser.getText()));
                                } else if (tagName.compareTo("gpsX") == 0) {
                                    parser.next();
                                    item2.setGpsx(parser.getText());
                                } else if (tagName.compareTo("gpsY") == 0) {
                                    parser.next();
                                    item2.setGpsy(parser.getText());
                                } else if (tagName.compareTo("transYn") == 0) {
                                    // transYn is read only when no return station code is given,
                                    // so a given code alone decides where the split falls.
                                    if (TextUtils.isEmpty(item.returnStationcode)) {
                                        parser.next();
                                        if (parser.getText().equals("Y")) {
                                            isGlobalLine = true;
                                        }
                                    }
                                }
                                break;

                            case XmlPullParser.END_TAG:
                                String tagName2 = parser.getName(); // 테그 이름 얻어오기
                                if (tagName2.compareTo("itemList") == 0) {
                                    if (!isGlobalLine) {
                                        realtime.arrayBusRouteAndPos1.add(item2);
                                    } else {
                                        realtime.arrayBusRouteAndPos2.add(item2);
                                    }
                                }
                                break;
                        }
                        parserEvent = parser.next();
                    }

                    // The sizes are taken after the station pass so that positions from the bus
                    // position pass can be mapped across both lists.
                    routSize1 = realtime.arrayBusRouteAndPos1.size();
                    routSize2 = realtime.arrayBusRouteAndPos2.size();

                    XmlPullParser parser2 = parserCreator.newPullParser();
                    parser2.setInput(HttpUtils.openStream("http://" + NativeLib.getDecodedSeoulBusUrl() + "buspos/getBusPosByRtid?busRouteId=" + item.route_id), null);
                    int parserEvent2 = parser2.getEventType();
                    AppLog.log("","getBusRealtime xml 버스위치 parserEvent: "+parserEvent2);
                    while (parserEvent2 != XmlPullParser.END_DOCUMENT) { // 문서 끝
                        switch (parserEvent2) {
                            case XmlPullParser.START_DOCUMENT: // 문서 시작

                                break;
                            case XmlPullParser.START_TAG: // 테그 시작
                                String tagName = parser2.getName(); // 테그 이름 얻어오기
                                if (tagName.compareTo("sectOrd") == 0) {
                                    parser2.next();
                                    // sectOrd counts stops from 1 across the whole route. With 30
                                    // stops in the first list and 25 in the second, sectOrd 40
                                    // gives position 39, which is past the first list and marks
                                    // index 9 of the second. Positions past both lists are
                                    // ignored.
                                    int position = Integer.parseInt(parser2.getText())-1;
                                    AppLog.log("", "BusNumRoute_RealtimeInfo position: "+position);
                                    if (routSize1 > position) {
                                        realtime.arrayBusRouteAndPos1.get(position).setBusVisible(true);
                                    } else if (routSize1+routSize2 > position) {
                                        realtime.arrayBusRouteAndPos2.get(position - routSize1).setBusVisible(true);
                                    }
                                }
                                break;

                            case XmlPullParser.END_TAG:
                                String tagName2 = parser2.getName(); // 테그 이름 얻어오기
                                if (tagName2.compareTo("itemList") == 0) {
                                }
                                break;
                        }
                        parserEvent2 = parser2.next();
                    }
                } catch (Exception e) {
                    AppLog.log(this, "서울 1 e: " + e);
                }

                try {
                    AppLog.log("","getBusRealtime routSize1: "+routSize1);
                    // The fallback runs only when the XML pass produced no stops at all, whether
                    // from an empty reply or from an exception thrown before the sizes were set.
                    if(routSize1==0&&routSize2==0) {
                        // stations that a failed station request already added are dropped
                        realtime.arrayBusRouteAndPos1.clear();
                        realtime.arrayBusRouteAndPos2.clear();
                        Boolean isGlobalLineLow = false;

                        // This single reply carries both the stops and bus presence, so no
                        // separate position request is needed.
                        String result = HttpUtils.get(Checks.mBusBaseUrl() + "bus/getLowRouteAndPos.bms?busRouteId="+item.route_id, "utf-8");

                        JSONObject json_data = new JSONObject(result);
                        AppLog.log("","getBusRealtime 서울 json_data: "+json_data);

                        if (json_data.has("resultList")) {
                            String result2 = json_data.getString("resultList");

                            if (!TextUtils.isEmpty(result2)) {
                                JSONArray jsonArrayList = new JSONArray(result2);

                                // 환승 정류장(transYn = Y)부터는 두 번째 목록에 담는다.
                                for (int i = 0; i < jsonArrayList.length(); i++) {
                                    BusRouteAndPos item2 = new BusRouteAndPos();

                                    JSONObject json_data2 = jsonArrayList.getJSONObject(i);

                                    item2.name = json_data2.getString("stationNm");
                                    item2.id = json_data2.getString("stationNo");
                                    item2.setGpsx(json_data2.getString("gpsX"));
                                    item2.setGpsy(json_data2.getString("gpsY"));
                                    item2.setTraffic(setSectionSpeedColor(json_data2.getString("sectSpd")));

                                    if("Y".equals(json_data2.getString("transYn"))) {
                                        isGlobalLineLow = true;
                                    }
                                    // existYn "Y" marks a stop with a bus on it.
                                    String busVisible =json_data2.getString("existYn");
                                    if("Y".equals(busVisible)) {
                                        item2.setBusVisible(true);
                                    }
                                    if (isGlobalLineLow) {
                                        realtime.arrayBusRouteAndPos2.add(item2);
                                    } else {
                                        realtime.arrayBusRouteAndPos1.add(item2);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.log(this, "서울 2 e: " + e);
                }
            }
        }
        return realtime;
    }

    /**
     * Returns the buses arriving at the stop item with their arrival messages. The JSON request is
     * made only under one of two package names or when item2 is marked "서울", and a row whose route
     * matches item2 is placed first. If nothing is collected and item2 is marked "서울", the XML
     * source is used instead.
     */
    public ArrayList<BusNumAtStation> getStationAllBusInfoSeoul(Context context, Station item, BusNumDetail item2) {

        ArrayList<BusNumAtStation> data = new ArrayList<BusNumAtStation>();
        try {
            // 버스도착 정보
            if(AppLog.context.getPackageName().equals("com.gangdong.seoulbus_village")
                    ||AppLog.context.getPackageName().equals("com.gangdong.seoulbus_all")
                    ||Objects.equals(item2.isNoIncheon, "서울")
            ) {
                String result = HttpUtils.fetch(Checks.mBusBaseUrl() + "bus/getStationByUid.bms?arsId=" + item.id, 10, StandardCharsets.UTF_8.toString(), true);

                AppLog.log(this, "서울 netData : "+result);
                JSONObject json_data = new JSONObject(result);
                JSONArray jsonArrayList = new JSONArray(json_data.getString("resultList"));
                JSONObject json_data2 = null;

                AppLog.log(this, "getStationAllBusInfoSeoul ==== jarray.size: " + jsonArrayList.length());
                for (int i = 0; i < jsonArrayList.length(); i++) {
                    json_data2 = jsonArrayList.getJSONObject(i);

                    BusNumAtStation item3 = new BusNumAtStation();
                    item3.route_id = json_data2.getString("busRouteId");
                    item3.num = json_data2.getString("rtNm");
                    item3.arrPlanTime = json_data2.getString("arrmsg1");
                    item3.arrPlanTime_2 = json_data2.getString("arrmsg2");
                    String stNm = json_data2.getString("stNm");
                    AppLog.log(this,"getStationAllBusInfoSeoul " + i + " stNm: " + stNm);
                    // This source gives no remaining stop count, so the field is left empty.
                    item3.restBusStopCnt = "";


                    // Under the first package name only rows whose stNm equals the stop's name are
                    // kept, with item2's route moved to the front.
                    if (AppLog.context.getPackageName().equals("com.gangdong.seoulbus_all")) {
                        if (stNm.equals(item.name)) {
                            if(item2 != null&&item3.route_id.equals(item2.route_id)) {
                                data.add(0, item3);
                            } else {
                                data.add(item3);
                            }
                        }
                    } else if (AppLog.context.getPackageName().equals("com.gangdong.seoulbus_village")) {
                        // Under the second package name only rows with routeType "2" are kept; the
                        // empty check stops an empty item2 route_id from counting as a match.
                        if(json_data2.getString("routeType").equals("2")) {
                            if (item2!=null&&!TextUtils.isEmpty(item2.route_id)
                                    &&item3.route_id.equals(item2.route_id)
                            ) {
                                data.add(0, item3);
                            } else {
                                data.add(item3);
                            }
                        }
                    } else {
                        // Under any other package name only rows for item2's route are kept.
                        if(item2!=null&&item3.route_id.equals(item2.route_id)) {
                            data.add(0, item3);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppLog.log(this,"error getStationAllBusInfo e:  " + ex);
        }
        // The fallback also runs when the JSON request threw, since data is still empty then.
        if(data.size()==0&&item2!=null&&"서울".equals(item2.isNoIncheon)) {
            data = getStationAllBusInfoXML(context,item.id,item2.route_id);
        }
        return data;
    }

    /**
     * Parses the XML arrival reply for stop_id into BusNumAtStation items. The row whose route_id
     * equals the given route_id goes first, and other rows are kept only under the two package
     * names. Any exception ends parsing, and the rows gathered so far are returned.
     */
    public ArrayList<BusNumAtStation> getStationAllBusInfoXML(Context context,String stop_id, String route_id) {
        ArrayList<BusNumAtStation> data = new ArrayList<BusNumAtStation>();
        int eventType;
        try {
            XmlPullParserFactory parserCreator = null;

            parserCreator = XmlPullParserFactory.newInstance();

            XmlPullParser parser = parserCreator.newPullParser();
            //인터넷에 연결한다.
            parser.setInput(HttpUtils.openStream("http://" + NativeLib.getDecodedSeoulBusUrl() + "stationinfo/getStationByUid?arsId=" + stop_id), null);

            eventType = parser.getEventType();
            // stationRouteType is not reset for each row, so a row is checked against the last
            // routeType seen in the document before its end tag.
            String stationRouteType="";
            BusNumAtStation item = null;
            while (eventType != XmlPullParser.END_DOCUMENT) { // 문서 끝

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT: // 문서 시작
                        break;

                    case XmlPullParser.START_TAG: // 테그 시작
                        String tagName = parser.getName(); // 테그 이름 얻어오기

                        if (tagName.compareTo("itemList") == 0) {
                            item = new BusNumAtStation();
                        }
                        if (tagName.compareTo("busRouteId") == 0) {
                            parser.next();
                            item.route_id = parser.getText();
                        } else if (tagName.compareTo("arrmsg1") == 0) {
                            parser.next();
                            item.arrPlanTime = parser.getText();
                        } else if (tagName.compareTo("arrmsg2") == 0) {
                            parser.next();
                            item.arrPlanTime_2 = parser.getText();
                        } else if (tagName.compareTo("rtNm") == 0) {
                            parser.next();
                            item.num = parser.getText();
                        } else if (tagName.compareTo("routeType") == 0) {
                            parser.next();
                            stationRouteType=parser.getText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String tagName2 = parser.getName(); // 테그 이름 얻어오기
                        if (tagName2.compareTo("itemList") == 0) {
                            // A row is kept when that latest routeType is "2" or the row has a
                            // route id.
                            if (stationRouteType.equals("2")||!TextUtils.isEmpty(item.route_id)) {
                                if(route_id.equals(item.route_id)) {
                                    data.add(0, item);
                                } else {
                                    if(context.getPackageName().equals("com.gangdong.seoulbus_village")
                                            ||context.getPackageName().equals("com.gangdong.seoulbus_all")) {
                                        data.add(item);
                                    }
                                }
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
        }
        AppLog.log("", " XmlPullParser. Location END  SIZE: " + data.size());

        return data;
    }

    /**
     * Returns stops whose name matches the search text. It returns null when the reply code is
     * neither 200 nor 302 or the request fails, while an empty list means the search found
     * nothing. onlyLocalBus switches to a query that adds stRttp=2.
     */
    public ArrayList<StationSearchName> getStationSearchNm(String name, boolean onlyLocalBus) {

        try {
            ArrayList<StationSearchName> data = new ArrayList<StationSearchName>();

            String url = Checks.mBusBaseUrl();
            if(onlyLocalBus) {
                url+="bus/getRttpStationByName.bms?stRttp=2&stSrch=";
            } else {
                url+="bus/getLowStationByName.bms?stSrch=";
            }
            // The search text is URL-encoded so spaces and non-ASCII characters survive in the
            // query string.
            URL location = new URL(url+ URLEncoder.encode(name));
            AppLog.log(this,"getStationSearchNm url: "+location);

            HttpURLConnection conn = (HttpURLConnection) location.openConnection();
            conn.setUseCaches(false);
            // The 5000 ms read timeout bounds the wait for data once the connection is open.
            conn.setReadTimeout(5000);
            conn.connect();
            int code = conn.getResponseCode();

            AppLog.log(this,"getStationSearchNm2 code: "+code);
            if(code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                InputStreamReader stream = new InputStreamReader(conn.getInputStream(), "utf-8");
                BufferedReader reader = new BufferedReader(stream);
                // Only the first line of the body is read, so the JSON reply has to arrive on a
                // single line.
                String result = reader.readLine();
                AppLog.log(this,"getStationSearchNm2 ================= data: "+result);

                JSONObject json_data = new JSONObject(result);
                JSONArray jsonArrayList = new JSONArray(json_data.getString("resultList"));
                AppLog.log(this, "getStationSearchNm2 ==== jarray.size: " + jsonArrayList.length());
                for (int i = 0; i < jsonArrayList.length(); i++) {
                    JSONObject json_data2 = jsonArrayList.getJSONObject(i);
                    String id = json_data2.getString("arsId");
                    AppLog.log(this,"getStationSearchNm json_data: "+json_data2);
                    // Rows whose arsId is "0" are skipped and never reach the result.
                    if(id.equals("0")) {

                    } else {
                        StationSearchName item2 = new StationSearchName();
                        item2.id = json_data2.getString("arsId");
                        item2.name = json_data2.getString("stNm");
                        AppLog.log(this,"검색 결과 : "+item2.name);


                        data.add(item2);
                    }
                }
                AppLog.log(this,"getStationSearchNm2.size: "+data.size());

                return data;
            } else {
                AppLog.log(this,"error getStationSearchNm2 응답에러");
            }

        } catch (Exception ex) {
            AppLog.log(this,"error getStopArriveInfo e:  " + ex);
        }
        return null;
    }

    /**
     * Maps a section speed string to a traffic level: above 20 gives 1, 11 to 20 gives 2, 10 or
     * less (negatives included) gives 3, and an empty or non-numeric value gives 0. For example
     * "25" gives 1, "15" gives 2 and "8" gives 3.
     */
    public int setSectionSpeedColor(String color) {
        try {
            if (TextUtils.isEmpty(color)) {
                return 0;
            }
            int temp = Integer.parseInt(color);
            if (temp > 10) {
                if (temp > 20) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 3;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
