/*
 * Runs a station-name search as a coroutine body and passes the found stations to a
 * SearchResultsUpdater launched on the main dispatcher. invokeSuspend reads the query from the
 * fragment's search text field and picks one source by the AppVariants checks. Sources are stops
 * of locally loaded routes filtered by name, JSON web APIs, an HTML page decoded and parsed with
 * jsoup, ParsingSG, or a repository call. Each branch builds its own results list of
 * StationSearchName entries, and two branches set it to null. Any throwable leaves through rethrow
 * unchanged.
 */
package app.bus.ui;

import android.content.Context;
import android.util.Log;

import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.CheonanStationSearch;
import com.obdelix.app.model.CheonanStationSearchData;
import com.obdelix.app.model.Station;
import com.obdelix.app.model.StationSearchName;
import com.obdelix.app.model.net.ParsingSG;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.SearchDialogFragment;
import com.obdelix.lib.NativeLib;
import com.google.gson.Gson;

import app.bus.ApiHolder;
import app.bus.BusRouteRepository;
import app.common.Checks;
import app.common.HttpUtils;
import app.install.AppVariants;
import util.AppLog;
import util.StringUtils;
import htmlhelper.CharsetDetect;
import htmlhelper.HttpUtil;

import org.jsoup.Connection;
import org.jsoup.UncheckedIOException;
import org.jsoup.helper.HttpConnection;
import org.jsoup.internal.ConstrainableInputStream;
import org.jsoup.internal.Normalizer;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Document.OutputSettings;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.XmlDeclaration;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Coroutine body of arity 2 whose only state is the fragment; create copies that fragment into
 * every new instance, so each run reads the fragment's current view model and search text.
 */
public final class StationSearchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchDialogFragment fragment;

    public StationSearchTask(SearchDialogFragment searchDialogFragment, Continuation continuation) {
        // Arity 2 matches Function2, whose invoke receives the scope and the continuation.
        super(2, continuation);
        this.fragment = searchDialogFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only the continuation is bound to the new task.
        return new StationSearchTask(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh instance from create, so the body never sees state from an
        // earlier run, and Unit is returned once invokeSuspend has finished.
        StationSearchTask task = (StationSearchTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            ArrayList results;
            ParsingSG parsingSG;
            // A resumed value that is a failure result is rethrown here, so a failed resumption
            // never reaches the search.
            ResultKt.throwOnFailure(obj);

            // The variant checks are tried in this order and the first that is true decides the
            // source, so if two were true only the earlier branch would run.
            if (AppVariants.isRouteListBus()) {
                BusRouteRepository repo = BusRouteRepository.ROUTE_MODE_4;
                // The routes searched are the view model's bus list, and each route's stops come
                // from loadSubwayLines on the repository.
                List<BusNumDetail> routes = this.fragment.getViewModel().getBusList();

                String search = this.fragment.getBinding().searchText.getText().toString();
                Intrinsics.checkNotNullParameter(search, "search");

                AppLog.debug(repo, "loadSearchData search: " + search);
                results = new ArrayList();

                // A null search list leaves results empty rather than null, so the updater still
                // gets a list.
                if (routes != null) {
                    Iterator<BusNumDetail> routeIterator = routes.iterator();
                    while (routeIterator.hasNext()) {
                        BusNumDetail busNumDetail = routeIterator.next();
                        AppLog.debug(repo, "loadSearchData busNumDetail: " + busNumDetail.num);

                        // isLineCheck restarts as true for each route and is passed back into
                        // shouldShowStop for every stop, so a stop's visibility can depend on the
                        // result for the stop before it on the same route.
                        boolean isLineCheck = true;

                        ArrayList<StationSearchName> arrayList = new ArrayList<>();

                        // A failure while loading or reading one route's stops is logged and ends
                        // only that route; stops already matched for it are still added after the
                        // catch.
                        try {
                            for (Iterator<List<String>> itStop = (Iterator) repo.loadSubwayLines(busNumDetail).iterator(); itStop.hasNext(); ) {
                                List<String> eachStop = itStop.next();
                                StationSearchName station = new StationSearchName();
                                // Each stop row is read by position as name, id and code; a row
                                // with fewer than three entries throws and ends this route's loop.
                                station.name = eachStop.get(0);
                                station.id = eachStop.get(1);
                                station.code = eachStop.get(2);

                                isLineCheck = BusRouteRepository.shouldShowStop(busNumDetail.route_id, station.code, isLineCheck);

                                String stationName = station.name;
                                Intrinsics.checkNotNull(stationName);

                                AppLog.debug(repo, "loadSearchData isLineCheck: " + isLineCheck + " ,  " + stationName + " , " + StringsKt.contains(stationName, search, false));

                                if (isLineCheck) {
                                    Intrinsics.checkNotNull(station.name);
                                    // The match is a case-sensitive substring test: for example,
                                    // 'Hall' matches 'City Hall' but not 'city hall', and an empty
                                    // search matches every stop that is shown.
                                    if (StringsKt.contains(station.name, search, false)) {
                                        // The route number is appended so the same stop on two
                                        // routes stays distinguishable, for example 'City Hall
                                        // [12]', and the route id is kept on the entry.
                                        station.name = station.name + " [" + busNumDetail.num + "]";
                                        station.setLinkRouteId(busNumDetail.route_id);
                                        arrayList.add(station);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            AppLog.debug(repo, "loadSearchData e: " + e);
                        }

                        results.addAll(arrayList);

                    }
                }
            }
            else if (AppVariants.isCheonanBus()) {
                String strSrch = this.fragment.getBinding().searchText.getText().toString();
                Intrinsics.checkNotNullParameter(strSrch, "strSrch");

                results = new ArrayList<>();
                int stPoint = NativeLib.zero;

                String api = "getBusStopList.do?searchKeyword=";
                // The one-argument URLEncoder.encode uses the platform default charset, and the
                // encoded query is appended to the HTTPS host from Checks.stopListHost.
                api = StringUtils.concat("https://", Checks.stopListHost(), api, URLEncoder.encode(strSrch));

                String data = HttpUtils.fetch(api, 0, "utf-8", true);
                AppLog.debug("", "loadStationDataSM data " + data);

                Gson gson = new Gson();
                // Gson maps the reply onto CheonanStationSearch; only STOPID and STOPNAME of each
                // result row are used, so code stays unset for these entries.
                CheonanStationSearch infoStation = gson.fromJson(data, CheonanStationSearch.class);
                List<CheonanStationSearchData> listRes = infoStation.getResultList();

                for (CheonanStationSearchData item : listRes) {
                    StationSearchName station = new StationSearchName();
                    station.id = item.getSTOPID();
                    station.name = item.getSTOPNAME();
                    results.add(station);
                }
            }
            else if (AppVariants.isBusanBus()) {
                String strSrch = this.fragment.getBinding().searchText.getText().toString();
                Intrinsics.checkNotNullParameter(strSrch, "strSrch");

                results = new ArrayList<>();
                int stPoint = NativeLib.zero;

                String api = "/bus_map/frm_busStop.asp?key=";
                // The key is percent-encoded in EUC-KR, where each Hangul syllable is two bytes,
                // so a three-syllable name becomes six %XX groups.
                api = StringUtils.concat("http://", Checks.busMapHost(), api, URLEncoder.encode(strSrch, "euc-kr"));

                // The request is built by hand on a jsoup HttpConnection: the request object takes
                // the URL and the GET method, and execute sends it and returns the response used
                // below.
                HttpConnection connection = new HttpConnection();
                HttpConnection.Request req = (HttpConnection.Request) connection.request();

                Checks.checkNotEmpty(api, "Must supply a valid URL");
                String urlText;
                try {
                    // If the URL does not parse, the string is used as is. jsoup encodes the URL and
                    // makes its host ASCII when the request is executed.
                    urlText = new URL(api).toExternalForm();
                } catch (Exception e) {
                    urlText = api;
                }

                try {
                    // A string that still does not form a URL ends the whole task with
                    // IllegalArgumentException carrying the original address.
                    req.url(new URL(urlText));
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException("Malformed URL: " + api, e);
                }
                req.getClass();
                req.method(Connection.Method.GET);

                HttpConnection.Response response = (HttpConnection.Response) connection.execute();

                Checks.notNull(response);

                // bodyStream throws IllegalArgumentException when the request was not executed or
                // the body was already read, and marks the body as read.
                InputStream stream = response.bodyStream();
                // charsetName is the charset from the response's content type, or null when none
                // was given; null starts the detection from the document itself.
                String charsetName = response.charset();
                String url = response.url().toExternalForm();
                Parser parser = req.parser();
                String defaultCharsetName = HttpUtil.DEFAULT_CHARSET_NAME;
                Document doc = null;
                if (stream != null) {
                    int bufferSize = HttpUtil.BUFFER_SIZE;

                    ConstrainableInputStream bstream;
                    if (stream instanceof ConstrainableInputStream) {
                        bstream = (ConstrainableInputStream) stream;
                    } else {
                        bstream = ConstrainableInputStream.wrap(stream, bufferSize, 0);
                    }
                    // The mark lets the peeked bytes be read again: after reset, a second pass
                    // decodes the whole body, first bytes included.
                    bstream.mark(bufferSize);
                    // This copies at most 5119 bytes, and reads no byte past them. For example,
                    // a read of 4000 bytes is followed by a read of at most the remaining 1119.
                    int remaining = 5119;
                    byte[] firstbytes = new byte[5119];
                    ByteArrayOutputStream outs = new ByteArrayOutputStream(5119);
                    while (true) {
                        int limit = bstream.read(firstbytes, 0, remaining);
                        if (limit == -1) {
                            break;
                        }
                        if (limit >= remaining) {
                            outs.write(firstbytes, 0, remaining);
                            break;
                        } else {
                            remaining -= limit;
                            outs.write(firstbytes, 0, limit);
                        }
                    }
                    firstbytes = outs.toByteArray();
                    ByteBuffer byteData = ByteBuffer.wrap(firstbytes);
                    // One more read tells whether the body fit inside the peek; if it did, a
                    // document parsed from the peeked bytes alone is complete.
                    boolean fullyRead = bstream.read() == -1;
                    bstream.reset();
                    byteData.mark();
                    // detect a byte order mark
                    CharsetDetect charsetDetect = null;
                    byte[] bom = new byte[4];
                    // A body shorter than four bytes leaves bom unread and matches none of the
                    // marks below.
                    if (byteData.remaining() >= 4) {
                        byteData.get(bom);
                        byteData.rewind();
                    }
                    // UTF-32 is tested before UTF-16 because its little-endian mark begins with
                    // the same two bytes as the UTF-16 one. A mark found here overrides the header
                    // charset, and only the UTF-8 case records hasBom.
                    if ((bom[0] == 0 && bom[1] == 0 && bom[2] == -2 && bom[3] == -1) || (bom[0] == -1 && bom[1] == -2 && bom[2] == 0 && bom[3] == 0)) {
                        charsetDetect = new CharsetDetect("UTF-32", false);
                    } else if ((bom[0] == -2 && bom[1] == -1) || (bom[0] == -1 && bom[1] == -2)) {
                        charsetDetect = new CharsetDetect("UTF-16", false);
                    } else if (bom[0] == -17 && bom[1] == -69 && bom[2] == -65) {
                        charsetDetect = new CharsetDetect("UTF-8", true);
                    }
                    if (charsetDetect != null) {
                        charsetName = charsetDetect.charsetName;
                    }
                    Charset defaultCharset = HttpUtil.DEFAULT_CHARSET;
                    // With no charset known, the peeked bytes are decoded with the default charset
                    // and parsed once, mainly to find a charset the document declares.
                    if (charsetName == null) {
                        try {
                            CharBuffer decode = defaultCharset.decode(byteData);
                            if (decode.hasArray()) {
                                doc = parser.parseInput(new CharArrayReader(decode.array(), decode.arrayOffset(), decode.limit()), url);
                            } else {
                                String docData = decode.toString();
                                StringReader reader = new StringReader(docData);
                                doc = parser.parseInput(reader, url);
                            }
                            // look for a charset declared in the document
                            String charsetQuery = null;
                            doc.getClass();
                            Checks.notEmpty("meta[http-equiv=content-type], meta[charset]");
                            Evaluator metaQuery = QueryParser.parse("meta[http-equiv=content-type], meta[charset]");
                            Checks.notNull(metaQuery);
                            // The first meta element that yields a charset wins; an http-equiv tag
                            // is read from its content value, and otherwise the charset attribute
                            // is used.
                            Iterator metaDataEl = Collector.collect(metaQuery, doc).iterator();
                            while (metaDataEl.hasNext()) {
                                Element meta = (Element) metaDataEl.next();
                                if (meta.hasAttr("http-equiv")) {
                                    charsetQuery = HttpUtil.getCharsetFromContentType(meta.attr("content"));
                                }
                                if (charsetQuery == null && meta.hasAttr("charset")) {
                                    charsetQuery = meta.attr("charset");
                                }
                                if (charsetQuery != null) {
                                    break;
                                }
                            }

                            // Without a meta charset, an XML declaration as the first node
                            // supplies the encoding; a first comment whose data is longer than one
                            // character and starts with '!' or '?' is also read as a declaration.
                            if (charsetQuery == null && doc.childNodeSize() > 0) {
                                Node firstChild = doc.childNode(0);
                                XmlDeclaration declaration = null;
                                if (firstChild instanceof XmlDeclaration) {
                                    declaration = (XmlDeclaration) firstChild;
                                } else if (firstChild instanceof Comment) {
                                    Comment comment = (Comment) firstChild;
                                    if (comment.getData().length() > 1 && (comment.getData().startsWith("!") || comment.getData().startsWith("?"))) {
                                        declaration = comment.asXmlDeclaration();
                                    }
                                }
                                if (declaration != null && declaration.name().equalsIgnoreCase("xml")) {
                                    charsetQuery = declaration.attr("encoding");
                                }
                            }
                            String validated = HttpUtil.validateCharset(charsetQuery);
                            // A declared charset other than the default drops the first parse so
                            // the stream is decoded again with it. A body longer than the peek is
                            // also parsed again, because the first parse saw only part of it;
                            // otherwise the first parse is kept.
                            if (validated != null && !validated.equalsIgnoreCase(defaultCharsetName)) {
                                // Quotes are stripped from the name, so "'euc-kr'" becomes euc-kr.
                                charsetName = validated.trim().replaceAll("[\"']", "");
                                doc = null;
                            } else if (!fullyRead) {
                                doc = null;
                            }
                        } catch (UncheckedIOException e) {
                            // jsoup wraps read errors in UncheckedIOException; the IOException
                            // inside is thrown instead.
                            throw (IOException) e.getCause();
                        }
                    } else {
                        // A charset from the header or a byte order mark must be non-empty; doc is
                        // still null, so it goes straight to the second pass.
                        Checks.checkNotEmpty(charsetName, "Must set charset arg to character set of file to parse. Set to null to attempt to detect from HTML");
                    }

                    // The second pass reads the whole body from the reset stream with the chosen
                    // charset, or the default when none was found.
                    if (doc == null) {
                        if (charsetName == null) {
                            charsetName = defaultCharsetName;
                        }
                        BufferedReader reader = new BufferedReader(new InputStreamReader(bstream, charsetName), bufferSize);
                        if (charsetDetect != null && charsetDetect.hasBom) {
                            // After UTF-8 decoding the byte order mark is one character, so
                            // skipping one character keeps it out of the parsed text.
                            long skipped = reader.skip(1L);
                            Checks.isTrue(skipped == 1);
                        }
                        try {
                            doc = parser.parseInput(reader, url);
                        } catch (UncheckedIOException e) {
                            throw (IOException) e.getCause();
                        }
                        Charset charset;
                        // The default charset object is reused when the names are equal; any other
                        // name is looked up, and an unsupported name throws.
                        if (charsetName.equals(defaultCharsetName)) {
                            charset = defaultCharset;
                        } else {
                            charset = Charset.forName(charsetName);
                        }
                        doc.outputSettings().charset(charset);
                        // When the chosen charset cannot encode, output falls back to the default
                        // charset, and the document's own declaration is rewritten to name it so
                        // that output and declaration agree.
                        if (!charset.canEncode()) {
                            OutputSettings settings = doc.outputSettings();
                            settings.charset(defaultCharset);
                            OutputSettings.Syntax syntax = settings.syntax();
                            // Syntax html fixes the meta charset tag. Syntax xml fixes the XML
                            // declaration.
                            if (syntax == OutputSettings.Syntax.html) {
                                Node selectFirst = doc.selectFirst("meta[charset]");
                                if (selectFirst == null) {
                                    Element htmlEl = HttpUtil.htmlEl(doc);
                                    Iterator headElCh = htmlEl.children().iterator();
                                    while (true) {
                                        Element headEl;
                                        if (headElCh.hasNext()) {
                                            headEl = (Element) headElCh.next();
                                            if (!headEl.tagName().equals("head")) {
                                                continue;
                                            }
                                        } else {
                                            // An html element without a head child gets a new head
                                            // inserted as its first child to hold the meta
                                            // charset.
                                            headEl = new Element(Tag.valueOf("head", htmlEl.ownerDocument().parser().settings()), htmlEl.baseUri(), null);
                                            htmlEl.insertChildren(0, headEl);
                                        }
                                        headEl.appendElement("meta").attr("charset", doc.outputSettings().charset().displayName());
                                        break;
                                    }
                                } else {
                                    selectFirst.attr("charset", doc.outputSettings().charset().displayName());
                                }
                                Checks.notEmpty("meta[name=charset]");
                                // Every meta element with name=charset is removed, so the meta
                                // charset tag set above is the only charset declaration left.
                                Evaluator nameCharsetQuery = QueryParser.parse("meta[name=charset]");
                                Checks.notNull(nameCharsetQuery);
                                Iterator removeThese = Collector.collect(nameCharsetQuery, doc).iterator();
                                while (removeThese.hasNext()) {
                                    Element setToRemove = (Element) removeThese.next();
                                    setToRemove.remove();
                                }
                            } else if (syntax == OutputSettings.Syntax.xml) {
                                Node firstChild2 = doc.childNode(0);
                                if (firstChild2 instanceof XmlDeclaration) {
                                    XmlDeclaration decl = (XmlDeclaration) firstChild2;
                                    // An existing xml declaration gets the new encoding, and its
                                    // version is set to 1.0 only if it already had one; any other
                                    // first node gets a new declaration prepended.
                                    if (decl.name().equals("xml")) {
                                        decl.attr("encoding", doc.outputSettings().charset().displayName());
                                        if (decl.hasAttr("version")) {
                                            decl.attr("version", "1.0");
                                        }
                                    } else {
                                        XmlDeclaration decl2 = new XmlDeclaration("xml", false);
                                        decl2.attr("version", "1.0");
                                        decl2.attr("encoding", doc.outputSettings().charset().displayName());
                                        doc.prependChild(decl2);
                                    }
                                } else {
                                    XmlDeclaration decl2 = new XmlDeclaration("xml", false);
                                    decl2.attr("version", "1.0");
                                    decl2.attr("encoding", doc.outputSettings().charset().displayName());
                                    doc.prependChild(decl2);
                                }
                            }
                        }
                    }

                    // Closed only after both passes are finished with the stream.
                    bstream.close();
                } else {
                    // A response without a body gives an empty document at the response URL, so
                    // the loop below finds no rows.
                    doc = new Document(url);
                }

                HttpConnection connection2 = new HttpConnection();
                connection2.request(req);
                connection2.response(response);
                // The response takes the parsed charset. Its body was marked as read by
                // bodyStream, so reading it a second time throws.
                response.charset(doc.outputSettings().charset().name());

                AppLog.debug("", "url " + api);

                Checks.notEmpty("bstop_result");
                // Each element with class bstop_result is one stop, and its data comes from the
                // value attribute of the first img inside its btmore element, a caret-separated
                // string in which field 0 is the id and field 3 the name.
                for (Element element : (Iterable<Element>) Collector.collect(new Evaluator.Class("bstop_result"), doc)) {
                    element.getClass();
                    Checks.notEmpty("bstop1");
                    ((Element) Collector.collect(new Evaluator.Class("bstop1"), element).get(0)).text();
                    Checks.notEmpty("btmore");
                    Element moreEl = (Element) Collector.collect(new Evaluator.Class("btmore"), element).get(0);
                    moreEl.getClass();
                    Checks.notEmpty("img");
                    String imgTag = Normalizer.normalize("img");
                    Iterator imgIt = Collector.collect(new Evaluator.Tag(imgTag), moreEl).iterator();
                    // value of the first img that has one
                    String value;
                    while (true) {
                        if (!imgIt.hasNext()) {
                            // No img with a value leaves value empty, so the split below yields a
                            // single empty part.
                            value = "";
                            break;
                        }
                        Node img = (Element) imgIt.next();
                        if (img.hasAttr("value")) {
                            value = img.attr("value");
                            break;
                        }
                    }
                    Intrinsics.checkNotNull(value);
                    // Kotlin's split keeps empty fields, so 'A^^^D' still yields four parts,
                    // giving id 'A' and name 'D'.
                    List<String> parts = StringsKt.split(value, new String[]{"^"}, false, 0);
                    AppLog.debug("", "elements stationName " + parts.get(0) + ", " + parts.get(3));
                    StationSearchName station = new StationSearchName();
                    station.id = parts.get(0);
                    station.name = parts.get(3);
                    results.add(station);
                }
            }
            else if (AppVariants.isUlsanBus()) {
                this.fragment.requireContext();

                String search = this.fragment.getBinding().searchText.getText().toString();
                Intrinsics.checkNotNullParameter(search, "search");

                AppLog.info("search " + search);

                results = new ArrayList<>();

                try {
                    // The search text goes in through JSONObject.quote, so quotes or backslashes
                    // in it stay inside the JSON string; the body asks for a match on bstaKorNm,
                    // sorted ascending, without paging.
                    String body = "{\"postData\":{\"serviceName\":\"stationService\",\"methodName\":\"getGridList\",\"paging\":false},\"record\":{\"bstaKorNm\":[{\"value\":"
                            + JSONObject.quote(search) + "}]},\"sorting\":[{\"column\":\"bstaKorNm\",\"order\":\"asc\"}]}";

                    // The endpoint URL is read from NativeLib and passed through Checks.decode
                    // before the JSON body is posted.
                    String data = HttpUtils.post(15, Checks.decode(NativeLib.urlUlsan()), body);

                    JSONObject jObj = new JSONObject(data);
                    // A reply without rows leaves results empty, and any network or JSON error is
                    // caught below, keeping whatever was added before it.
                    if (jObj.has("rows")) {
                        JSONArray jArr = jObj.getJSONArray("rows");
                        if (AppLog.debugLog) {
                            AppLog.info("정류장검색 수: " + jArr.length());
                        }
                        for (int i = 0, size = jArr.length(); i < size; i++) {
                            JSONObject jObjDetail = jArr.getJSONObject(i);
                            StationSearchName station = new StationSearchName();
                            station.id = jObjDetail.getString("stopid");
                            // Here code holds stopserviceid, kept separately from stopid.
                            station.code = jObjDetail.getString("stopserviceid");
                            station.name = jObjDetail.getString("stopname");
                            results.add(station);
                        }
                    }
                    AppLog.info(" array  SIZE: " + results.size());

                } catch (Exception e) {
                    AppLog.info(" e: " + e);
                }
            }
            else if (AppVariants.isOpenApiBus()) {
                BusRouteRepository repo = BusRouteRepository.ROUTE_MODE_0;
                String stationNM = this.fragment.getBinding().searchText.getText().toString();

                Intrinsics.checkNotNullParameter(stationNM, "stationNM");
                results = new ArrayList<>();
                try {
                    // The service key is decoded from a native value and placed only in the
                    // request URL; the logged form masks it as ***.
                    String api = NativeLib.dataKeySJ();
                    String url = "http://apis.data.go.kr/1613000/BusSttnInfoInqireService/getSttnNoList";
                    String serviceKey = Checks.decode(api);
                    // At most 300 rows from page 1 are asked for, with the station name
                    // URL-encoded as UTF-8 and JSON as the reply type.
                    String query = "&numOfRows=300&pageNo=1&cityCode=38050&_type=json&nodeNm=" + URLEncoder.encode(stationNM, "UTF-8");
                    String keyQuery = "?serviceKey=" + serviceKey + query;
                    String log = "getStationSearch ============ url: " + url + "?serviceKey=***" + query;
                    Intrinsics.checkNotNullParameter(log, "log");
                    if (AppLog.debugLog || AppLog.verboseLog) {
                        Log.i("GDBus", "<< " + BusRouteRepository.class.getSimpleName() + "> " + log);
                    }

                    String data = HttpUtils.get(url + keyQuery, "utf-8");

                    AppLog.debug(repo, "getStationSearch json 작업 시작 !!!!!!!!!!!!" + data);

                    JSONObject jObj = new JSONObject(data).getJSONObject("response");
                    JSONObject body = jObj.getJSONObject("body");
                    JSONObject items = body.getJSONObject("items");
                    // item may hold one object or an array of objects, and both are read the same
                    // way; any other value adds nothing.
                    Object itemObj = items.get("item");
                    if (itemObj instanceof JSONObject) {
                        JSONObject item = (JSONObject) itemObj;
                        StationSearchName station = new StationSearchName();
                        station.name = item.getString("nodenm");
                        station.id = item.getString("nodeid");
                        station.code = item.getString("nodeno");

                        // skip stations whose id contains "TYB"
                        if (!(station.id != null && StringsKt.contains(station.id, "TYB", false))) {
                            results.add(station);
                        }
                    } else if (itemObj instanceof JSONArray) {
                        JSONArray array = (JSONArray) itemObj;
                        AppLog.debug(repo, "==== JSONArray size: " + array.length());

                        for (int i = 0, size = array.length(); i < size; i++) {
                            JSONObject jObjDetail = array.getJSONObject(i);

                            StationSearchName station = new StationSearchName();
                            station.name = jObjDetail.getString("nodenm");
                            station.id = jObjDetail.getString("nodeid");
                            station.code = jObjDetail.getString("nodeno");

                            // skip stations whose id contains "TYB"
                            if (!(station.id != null && StringsKt.contains(station.id, "TYB", false))) {
                                results.add(station);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Errors, including a reply without response, body or items objects, are
                    // logged and leave results as filled so far.
                    AppLog.debug(repo, "error getBusRealtime_json e:  " + e);
                }
            }
            else if (AppVariants.isGyeonggiBus()) {
                // This variant yields null results, which are still handed to the updater.
                results = null;
            }
            else if (AppVariants.isSeoulBus()) {
                parsingSG = new ParsingSG();

                String strSrch = this.fragment.getBinding().searchText.getText().toString();

                // The text is URL-encoded as UTF-8 before ParsingSG gets it.
                strSrch = URLEncoder.encode(strSrch, "utf-8");
                Context context = this.fragment.getContext();
                // The second argument is true only when the app's package name equals the given
                // one; a fragment with no context gives null and so false.
                results = parsingSG.getStationSearchNm(strSrch, Intrinsics.areEqual(context != null ? context.getPackageName() : null, "com.gangdong.seoulbus_village"));

            }
            else if (AppVariants.isIncheonBus()) {
                BusRouteRepository repository = BusRouteRepository.ROUTE_MODE_2;

                ApiService apiService = ApiHolder.api;
                if (apiService == null) {
                    // An unset ApiHolder.api ends the task with
                    // UninitializedPropertyAccessException; the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("api");
                    throw null;
                }
                results = repository.searchStationsByName(apiService, this.fragment.getBinding().searchText.getText().toString());
            }
            else {
                results = null;
            }

            // The updater is queued on the main dispatcher in GlobalScope, so it runs on the UI
            // thread and is not tied to the fragment's lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new SearchResultsUpdater(this.fragment, results).update(continuation));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable, checked exceptions included, leaves through rethrow and reaches the
            // caller unchanged.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged from a method that cannot declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
