/*
 * Fetches bus route, bus location and stop arrival data from public HTTP XML services and turns it
 * into app model objects. getFullStringData downloads a response as text,
 * convertStringToXMLDocument parses it into a DOM, and the XPath query //msgBody/itemList picks
 * one element per record, whose child tags getValue reads. getBusRealtime combines two requests
 * into a route split at its turning stop, with the stops that currently hold a bus flagged.
 * getStationAllBusInfo lists the routes serving one stop. Each request puts a key from
 * NativeLib.getRandomDataKey into the query string.
 */
package com.obdelix.app.model.net;

import android.content.Context;
import android.text.TextUtils;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.lib.NativeLib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import util.AppLog;

public class ParsingDATA {


    //String을 XML문서로 변환
    public Document convertStringToXMLDocument( String xmlString )
    {
        //Parser that produces DOM object trees from XML content
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        // Reject DOCTYPE declarations so remote data cannot pull in external entities
        try
        {
            // If the parser rejects this feature, the exception is swallowed and parsing goes on
            // with the factory defaults.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch ( ParserConfigurationException ignored )
        {
            // parser does not offer this feature
        }

        //API to obtain DOM Document instance
        DocumentBuilder builder = null;
        // Any failure here, including a null xmlString reaching the StringReader, is printed and
        // turned into a null return, so callers get null rather than an exception.
        try
        {
            //Create DocumentBuilder with default configuration
            builder = factory.newDocumentBuilder();

            //Parse the content to Document object
            Document doc = builder.parse(new InputSource(new StringReader(xmlString)));
            return doc;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Declares Exception because getValue and Integer.parseInt throw on a missing or non-numeric
     * tag, and nothing in this method catches that.
     */
    public BusRoute_Updown getBusRealtime(Context context, BusNumDetail busNumDetail) throws Exception{

        BusRoute_Updown busRoute_updown = new BusRoute_Updown();

        String url= "http://apis.data.go.kr/6280000/busRouteService/getBusRouteSectionList?pageNo=1&numOfRows=300&routeId=" + busNumDetail.route_id + "&ServiceKey=" + NativeLib.getRandomDataKey();
        String netData = getFullStringData(url,"utf-8");

        busRoute_updown.busNumDetail = busNumDetail;


        Document doc = convertStringToXMLDocument( netData );

        AppLog.log(this,"정류장 doc : " + doc);

        XPathFactory xPathfactory = XPathFactory.newInstance();
        XPath xpath = xPathfactory.newXPath();

        XPathExpression expr = xpath.compile("//msgBody/itemList");

        NodeList node = (NodeList) expr.evaluate( doc, XPathConstants.NODESET );

        // Index in downDataArray where the second half of the route starts. A value of 0 also
        // means "not found yet", so the search below keeps running while it is 0.
        int passUpDownIndex=0;

        ArrayList<BusRouteAndPos> downDataArray = new ArrayList<>();

        for( int i = 0; i < node.getLength(); i++ )
        {
            Element current = (Element)node.item(i);

            BusRouteAndPos busRouteAndPos = new BusRouteAndPos();

            busRouteAndPos.id = getValue("BSTOPID", current);
            busRouteAndPos.name = getValue("BSTOPNM", current);
            busRouteAndPos.setPathSeq(Integer.parseInt(getValue("PATHSEQ",current)));
            String dircd = getValue("DIRCD", current);
            busRouteAndPos.setGpsx(getValue("POSX",current));
            busRouteAndPos.setGpsy(getValue("POSY",current));

            if(passUpDownIndex == 0) {
                // With a known return stop, the split lands on that stop itself, since its index
                // equals the list size before it is added.
                if (!TextUtils.isEmpty(busNumDetail.returnStationcode) && busRouteAndPos.id.equals(busNumDetail.returnStationcode)) {
                    AppLog.log(this,"getBusRealtime returnCode : " + busRouteAndPos.id);
                    passUpDownIndex = downDataArray.size();
                }
                else if(TextUtils.isEmpty(busNumDetail.returnStationcode)){
                    // Without one, the first stop whose DIRCD is "1" moves the split to the stop
                    // just before it. For stops A, B, C with C as the first "1", the size is 2 and
                    // the index 1, so B opens the second half. If that stop is the very first one,
                    // the index becomes -1 and no stop in the split loop matches it.
                    if (dircd.equals("1")) {
                        passUpDownIndex = downDataArray.size() - 1;
                    }
                }
            }

            downDataArray.add(busRouteAndPos);
        }

        // 버스 위치 조회
        url= "http://apis.data.go.kr/6280000/busLocationService/getBusRouteLocation?pageNo=1&numOfRows=300&routeId=" + busNumDetail.route_id + "&ServiceKey=" + NativeLib.getRandomDataKey();
        netData = getFullStringData(url,"utf-8");

        doc = convertStringToXMLDocument( netData );
        node = (NodeList) xpath.compile("//msgBody/itemList").evaluate( doc, XPathConstants.NODESET );

        // Serves as a set of stop ids where a bus was last seen. Several buses at one stop
        // collapse into one key.
        HashMap<String,Boolean> matchBusNodes = new HashMap<>();
        String path;
        for( int i = 0; i < node.getLength(); i++ ){
            path = getValue("LATEST_STOP_ID", (Element)node.item(i) );
            AppLog.log(this,"getBusRealtime path: " + path);
            matchBusNodes.put(path,true);
        }
        AppLog.log(this,"getBusRealtime == 3");

        // Flags each route stop whose id appears in the location response, by plain string
        // equality.
        for(int i=0;i<downDataArray.size();i++) {
            if(matchBusNodes.containsKey(downDataArray.get(i).id)){
                downDataArray.get(i).setBusVisible(true);
            }
        }

        boolean setFrontBack = false;

        // Stops before passUpDownIndex go to arrayBusRouteAndPos1, and the stop at it and all
        // after it go to arrayBusRouteAndPos2. An index of 0 sends every stop to the second list,
        // and -1 sends every stop to the first.
        for(int i=0;i<downDataArray.size();i++){
            if(passUpDownIndex == i){
                setFrontBack = true;
            }
            if(setFrontBack){ // 회차 지점부터
                busRoute_updown.arrayBusRouteAndPos2.add(downDataArray.get(i));
            }
            else { // 회차 지점 이전
                busRoute_updown.arrayBusRouteAndPos1.add(downDataArray.get(i));
            }
        }

        return busRoute_updown;
    }


    /**
     * On HTTP 200, returns the body with a newline after every line, the last included. Any other
     * status gives an empty string, and an exception while connecting or reading gives null.
     * dataname is the charset used to decode the body.
     */
    public String getFullStringData(String fullUrl, String dataname) {

        StringBuilder data = new StringBuilder();
        // The ServiceKey value is masked before the URL is logged.
        AppLog.log("","getFullStringData url start: " + fullUrl.replaceAll("ServiceKey=[^&]*", "ServiceKey=***"));

        try {
            URL url = new URL(fullUrl);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            if(conn==null){
                return data.toString();
            }
            // Connect timeout in milliseconds, that is 10 seconds.
            conn.setConnectTimeout(10000);
            conn.setUseCaches(false);
            conn.setAllowUserInteraction(true);

            int res = conn.getResponseCode();

            AppLog.log("","getFullStringData url code: " + res);

            if (res == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),dataname));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    data.append(line+"\n");
                }
                reader.close();
            }
            conn.disconnect();
        } catch(Exception ex) {
            AppLog.log("","getFullStringData ERROR: " + ex.toString());
            return null;
        }


        return data.toString();
    }


    // 정류장 버스 목록
    public ArrayList<BusNumAtStation> getStationAllBusInfo(Context context, String stationcode, BusNum curBusNum) {

        ArrayList<BusNumAtStation> arrayBus = new ArrayList<>();

        // Any exception ends the loop, and the list built so far is returned, so one bad record
        // drops itself and every record after it.
        try {

            String url= "http://apis.data.go.kr/6280000/busArrivalService/getAllRouteBusArrivalList?pageNo=1&numOfRows=100&bstopId=" + stationcode + "&ServiceKey=" + NativeLib.getRandomDataKey();
            String netData = getFullStringData(url,"utf-8");

            AppLog.log(this,"정류장버스 netData : " + netData);

            Document doc = convertStringToXMLDocument( netData );

            XPathFactory xPathfactory = XPathFactory.newInstance();
            XPath xpath = xPathfactory.newXPath();

            XPathExpression expr = xpath.compile("//msgBody/itemList");

            NodeList node = (NodeList) expr.evaluate( doc, XPathConstants.NODESET );
            AppLog.log(this,"정류장버스 노드사이즈 : " + node.getLength());

            for( int i = 0; i < node.getLength(); i++ )
            {
                BusNumAtStation busNumAtStation = new BusNumAtStation();
                Element current = (Element)node.item(i);

                busNumAtStation.restBusStopCnt = getValue("REST_STOP_COUNT", current);
                busNumAtStation.route_id = getValue("ROUTEID", current);
                busNumAtStation.currentBusStopName = getValue("LATEST_STOP_NAME", current);

                // The value is treated as seconds, since it is divided by 60 to give minutes
                // below.
                int arriveValue = Integer.parseInt(getValue("ARRIVALESTIMATETIME", current));

                // Under 60 it shows "곧 도착". Otherwise it shows whole minutes by integer division,
                // so 150 becomes "2분".
                busNumAtStation.arrPlanTime = arriveValue < 60 ? "곧 도착" : arriveValue/60 + "분" ;

                // The entry matching curBusNum's route is inserted at the front. If several match,
                // the one read later ends up first.
                if(curBusNum != null && !TextUtils.isEmpty(curBusNum.route_id) && busNumAtStation.route_id.equals(curBusNum.route_id)){
                    arrayBus.add(0,busNumAtStation);
                }
                else
                    arrayBus.add(busNumAtStation);
            }
        }
        catch (Exception e){
            AppLog.log(this,"정류장버스 e : " + e);
        }
        return arrayBus;
    }




    /**
     * Returns the text of the first child of the first descendant element named tag. A missing tag
     * or an element with no children makes item(0) null, and the call then throws a
     * NullPointerException.
     */
    public String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node value = (Node) nodes.item(0);
        return value.getNodeValue();
    }
}
