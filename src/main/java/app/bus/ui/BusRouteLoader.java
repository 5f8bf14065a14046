/*
 * Background coroutine that prepares the bus route list for the search dialog. It opens the shared
 * Room database, creating the singleton named main-db on first use, and picks a branch by the
 * stored bus listing type. When the cursor count is zero or less, it fetches route data from a
 * source chosen by the app's package name. One package uses a blocking Retrofit call, and another
 * makes ten HTTP searches that return JSON arrays. Each fetched record is mapped onto a
 * BusRouteEntity, and BusListBinder is then launched on the main dispatcher with the shared cursor
 * holder.
 */
package app.bus.ui;

import android.content.Context;
import android.database.Cursor;

import app.bus.ApiHolder;
import app.bus.BusRouteRepository;
import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.model.json.ResultList;
import com.obdelix.app.model.json.SeoulGetBusRouteListDB;
import com.obdelix.app.model.net.api.ApiServiceSeoulM;
import com.obdelix.app.ui.SearchDialogFragment;
import app.viewmodel.BusListViewModel;
import com.obdelix.core.data.storage.PrefSettingStorage;
import util.AppLog;
import com.obdelix.lib.NativeLib;
import app.common.Checks;
import app.common.HttpUtils;

import java.util.ArrayList;

import androidx.room.Room;

import entity.BusRouteEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class BusRouteLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the context, preferences, view model and adapter this load depends on.
     */
    public final SearchDialogFragment fragment;

    public BusRouteLoader(SearchDialogFragment dialog, Continuation $completion) {
        super(2, $completion);
        fragment = dialog;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);
            SearchDialogFragment fragment = this.fragment;
            Context context = fragment.getContext();
            // The database singleton lives in a static field and is built on first use; the
            // fragment's context must be non-null then, or checkNotNull throws.
            if (AppDatabase.instance == null) {
                Intrinsics.checkNotNull(context);
                AppDatabase.instance = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "main-db").build();
            }
            AppDatabase appDatabase = AppDatabase.instance;
            Ref.ObjectRef cursorRef = new Ref.ObjectRef();
            PrefSettingStorage prefSetting = fragment.prefStorage;
            if (prefSetting == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefSetting");
                throw null;
            }
            // Listing types 1 to 3 each have their own case and any other value takes the default;
            // every case takes the DAO only when the database exists.
            switch (prefSetting.getBuslistingType()) {
                case 1:
                    if (appDatabase != null) {
                        appDatabase.busDao();
                    }
                    break;
                case 2:
                    if (appDatabase != null) {
                        appDatabase.busDao();
                    }
                    break;
                case 3:
                    if (appDatabase != null) {
                        appDatabase.busDao();
                    }
                    break;
                default:
                    if (appDatabase != null) {
                        appDatabase.busDao();
                    }
                    break;
            }
            cursorRef.element = null;
            AppLog.log("\uba54\uc778 \ub85c\ub4dc \ubc84\uc2a4\ub118 null");
            Cursor cursor = (Cursor) cursorRef.element;
            Integer count = cursor != null ? Integer.valueOf(cursor.getCount()) : null;
            Intrinsics.checkNotNull(count);
            // A count of zero or less sends the load down the network path that follows.
            if (count.intValue() <= 0) {
                BusListViewModel viewModel = fragment.getViewModel();
                // The Retrofit service is logged first, so a null service is visible in the log
                // before the call below is skipped.
                AppLog.logFor(viewModel, "getLoadSeoulBusAllList RetrofitClass.api : " + ApiHolder.seoulApi);
                Context viewModelContext = viewModel.context;
                // The data source depends on the running application's package name; a package
                // that matches neither branch fetches nothing.
                if (Intrinsics.areEqual(viewModelContext.getPackageName(), "com.gangdong.seoulbus_all")) {
                    BusRouteRepository repository = BusRouteRepository.ROUTE_MODE_4;
                    ApiServiceSeoulM api = ApiHolder.seoulApi;
                    Call<SeoulGetBusRouteListDB> call;
                    Response<SeoulGetBusRouteListDB> response;
                    // execute blocks this thread until the response arrives; a missing service or
                    // a null call leaves response null and skips the whole import.
                    if (api != null && (call = api.allSeoulBus()) != null) {
                        response = call.execute();
                    } else {
                        response = null;
                    }
                    // Unsuccessful responses are skipped without any error; only a successful body
                    // is read.
                    if (response != null && response.isSuccessful()) {
                        if (AppDatabase.instance == null) {
                            AppDatabase.instance = (AppDatabase) Room.databaseBuilder(viewModelContext, AppDatabase.class, "main-db").build();
                        }
                        AppDatabase database = AppDatabase.instance;
                        if (database != null) {
                            database.busDao();
                        }
                        SeoulGetBusRouteListDB body = response.body();
                        // The total count and the error object are read only for the log line;
                        // each read calls response.body() again.
                        Integer totalCount = body != null ? Integer.valueOf(body.getTotalCount()) : null;
                        SeoulGetBusRouteListDB errorBody = response.body();
                        com.obdelix.app.model.json.Error error = errorBody != null ? errorBody.getError() : null;
                        AppLog.logFor(repository, "getLoadSeoulBusAllList body : " + totalCount + " " + error);
                        SeoulGetBusRouteListDB listBody = response.body();
                        if (listBody != null) {
                            Iterable<ResultList> resultList = listBody.getResultList();
                            // A missing result list skips the loop.
                            if (resultList != null) {
                                for (ResultList item : resultList) {
                                    String busRouteNm = item.getBusRouteNm();
                                    String stStationNm = item.getStStationNm();
                                    String edStationNm = item.getEdStationNm();
                                    AppLog.logFor(BusRouteRepository.ROUTE_MODE_4, "getLoadSeoulBusAllList body : " + busRouteNm
                                            + " , " + stStationNm + " , " + edStationNm);
                                    BusRouteEntity route = new BusRouteEntity();
                                    // Every route from this source receives the same fixed region
                                    // label.
                                    route.isNoIncheon = "\uc11c\uc6b8";
                                    String busRouteId = item.getBusRouteId();
                                    // Every field is required: checkNotNull throws on a missing
                                    // value, which aborts the whole load through the outer catch
                                    // rather than skipping just that route.
                                    Intrinsics.checkNotNull(busRouteId);
                                    route.route_id = busRouteId;
                                    String routeNum = item.getBusRouteNm();
                                    Intrinsics.checkNotNull(routeNum);
                                    route.num = routeNum;
                                    String routeType = item.getRouteType();
                                    Intrinsics.checkNotNull(routeType);
                                    route.routeType = routeType;
                                    String startStation = item.getStStationNm();
                                    Intrinsics.checkNotNull(startStation);
                                    route.stStationNm = startStation;
                                    String endStation = item.getEdStationNm();
                                    Intrinsics.checkNotNull(endStation);
                                    route.edStationNm = endStation;
                                    String tm = item.getTm_all();
                                    Intrinsics.checkNotNull(tm);
                                    route.stTime = tm;
                                    String term = item.getTerm();
                                    Intrinsics.checkNotNull(term);
                                    route.term = term;
                                    // For route types 8 and 7, everything from the first '(' is
                                    // cut off the number; e.g. N12(x) becomes N12, while N12
                                    // without a bracket is kept as is.
                                    if ((Intrinsics.areEqual(route.routeType, "8") || Intrinsics.areEqual(route.routeType, "7"))
                                            && StringsKt.contains(route.num, "(", false)) {
                                        route.num = (String) StringsKt.split(route.num, new String[]{"("}, false, 0).get(0);
                                    }
                                    if (database != null) {
                                        database.busDao();
                                    }
                                }
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(viewModelContext.getPackageName(), "com.gangdong.gyeonggibus")) {
                    // Sends one request for each search word from 0 to 9; each request has its own
                    // try, so a failure drops only that digit's batch and the loop moves on to the
                    // next digit.
                    for (int index = 0; index < 10; ++index) {
                        String searchCode = String.valueOf(index);
                        new ArrayList<>();
                        try {
                            // The base URL comes from the native library through Checks.decode;
                            // the reply must parse as a JSON array, or the JSONException is caught
                            // below.
                            String text = HttpUtils.get(Checks.decode(NativeLib.urlGG())
                                    + "schBusRealtime.action?cmd=srchRouteNoForPosition&srchWord=" + searchCode, "UTF-8");
                            JSONArray jarray = new JSONArray(text);
                            int length = jarray.length();
                            AppLog.log(" jarray.size 1: " + length);
                            // Same lazy singleton creation as above, but it uses the view model's
                            // context.
                            if (AppDatabase.instance == null) {
                                AppDatabase.instance = (AppDatabase) Room.databaseBuilder(viewModelContext, AppDatabase.class, "main-db").build();
                            }
                            AppDatabase database = AppDatabase.instance;
                            if (database != null) {
                                database.busDao();
                            }
                            if (searchCode.equals("0")) {
                                jarray.length();
                            }
                            int itemCount = jarray.length();
                            for (int i = 0; i < itemCount; i++) {
                                BusRouteEntity route = new BusRouteEntity();
                                JSONObject json = jarray.getJSONObject(i);
                                // getString throws JSONException for a missing key, which ends
                                // this digit's batch at that item.
                                route.route_id = json.getString("ROUTE_ID");
                                route.num = json.getString("ROUTE_NM");
                                route.area = json.getString("BUS_REGION");
                                route.routeType = json.getString("ROUTE_TP");
                                route.stStationNm = json.getString("ST_STA_NM");
                                route.edStationNm = json.getString("ED_STA_NM");
                                route.edStationNm = json.getString("ED_STA_NM");
                                // Replacing null with an empty string keeps the contains checks
                                // below from ever receiving null.
                                String adminNm = json.getString("ADMIN_NM");
                                if (adminNm == null) {
                                    adminNm = "";
                                }
                                // Starts empty, so an admin name that matches none of the checks
                                // below leaves an empty label.
                                route.isNoIncheon = "";
                                // Derive the region label from the operator's administrative name.
                                if (StringsKt.contains(adminNm, "\uacbd\uae30\ub3c4 ", false)) {
                                    // Keeps the text after the first space and drops the final
                                    // character; e.g. a name of length 8 whose first space is at
                                    // index 3 yields characters 4 to 6.
                                    String region = adminNm.substring(StringsKt.indexOf(adminNm, " ", 0, false) + 1,
                                            adminNm.length() - 1);
                                    route.isNoIncheon = region;
                                } else if (StringsKt.contains(adminNm, "\uacbd\uae30", false)) {
                                    // The checks run in order and the first match wins, so the
                                    // earlier test, which has a trailing space, must stay ahead of
                                    // this broader one.
                                    route.isNoIncheon = "\uacbd\uae30";
                                } else if (StringsKt.contains(adminNm, "\uc778\ucc9c", false)) {
                                    route.isNoIncheon = "\uc778\ucc9c";
                                } else if (StringsKt.contains(adminNm, "\uc11c\uc6b8", false)) {
                                    route.isNoIncheon = "\uc11c\uc6b8";
                                } else if (StringsKt.contains(adminNm, "null", false)) {
                                    route.isNoIncheon = "\uacbd\uae30";
                                }
                                Intrinsics.areEqual(route.route_id, "165000056");
                            }
                        } catch (Exception e) {
                            // Errors are only printed; the routes of this digit are lost and the
                            // loop continues.
                            e.printStackTrace();
                        }
                    }
                }
                PrefSettingStorage prefSetting2 = fragment.prefStorage;
                if (prefSetting2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefSetting");
                    throw null;
                }
                // The listing type is read again after the fetch, and the same per-type selection
                // is repeated.
                switch (prefSetting2.getBuslistingType()) {
                    case 1:
                        if (appDatabase != null) {
                            appDatabase.busDao();
                        }
                        break;
                    case 2:
                        if (appDatabase != null) {
                            appDatabase.busDao();
                        }
                        break;
                    case 3:
                        if (appDatabase != null) {
                            appDatabase.busDao();
                        }
                        break;
                    default:
                        if (appDatabase != null) {
                            appDatabase.busDao();
                        }
                        break;
                }
                cursorRef.element = null;
            }
            // BusListBinder reads cursorRef on the main dispatcher; launch returns at once, so
            // this coroutine finishes without waiting for the UI update.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new BusListBinder(null, fragment, cursorRef));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every failure, checked or unchecked, reaches the caller unchanged; sneakyThrow never
            // returns, and the throw only ends the statement for Java's flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased at runtime, so the original Throwable is thrown with its
        // own type and stack trace.
        throw (T) thrown;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        BusRouteLoader loader = new BusRouteLoader(fragment, $completion);
        return (Continuation) loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BusRouteLoader loader = (BusRouteLoader) create(scope, (Continuation) continuation);
        // Runs the whole load synchronously on the caller's thread and always returns Unit,
        // discarding invokeSuspend's result.
        loader.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
