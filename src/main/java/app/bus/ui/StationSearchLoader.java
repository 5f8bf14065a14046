package app.bus.ui;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.LocationFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.bus.ApiHolder;
import app.bus.BusRouteRepository;
import app.util.AppLog;

/**
 * Loads stations near latitude/longitude into the fragment, choosing the source by app package,
 * and then launches StationMarkerTask. create stores its argument in rawResult, and it is later
 * used as the log tag.
 */
public final class StationSearchLoader extends c5.h implements i5.c_2 {
    public Object rawResult;
    public final LocationFragment fragment;
    public final j5.t_2 firstRef;
    public final j5.t_2 secondRef;
    public final double latitude;
    public final double longitude;

    public StationSearchLoader(LocationFragment locationFragment, j5.t_2 firstRef, j5.t_2 secondRef, double d, double d2, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        StationSearchLoader stationSearchLoader = new StationSearchLoader(fragment, firstRef, secondRef, latitude, longitude, continuation);
        stationSearchLoader.rawResult = obj;
        return stationSearchLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StationSearchLoader) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        LocationFragment locationFragment = fragment;
        U6.l_2.T(obj);
        B6.w_2 coroutineScope = (B6.w_2) rawResult;
        try {
            Context context = AppLog.context;
            // For ulsanbus the database singleton "main-db" is created on first use. In this
            // branch the station list always ends up empty.
            if (Objects.equals(context.getPackageName(), "com.obdelix.ulsanbus")) {
                Context k = locationFragment.k();
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = (AppDatabase) U6.d_2.i(k, AppDatabase.class, "main-db").b();
                }
                AppDatabase appDatabase = AppDatabase.instance;
                if (appDatabase != null) {
                    appDatabase.stationDao();
                }
                AppLog.debug(coroutineScope, "getSearchStation 울산 count: null ");
                BusRouteRepository.ROUTE_MODE_5.prepare();
                AppLog.debug(coroutineScope, "getSearchStation room 시작");
                AppLog.debug(coroutineScope, "getSearchStation room 시작2");
                AppLog.debug(coroutineScope, "getSearchStation room searchArray null");
                locationFragment.stations = new ArrayList<>();
            } else {
                Context context2 = AppLog.context;
                // seoulbus_all and seoulbus_village search by position through ROUTE_MODE_3. Every
                // other package searches by GPS through ROUTE_MODE_2 using ApiHolder.api.
                if (Objects.equals(context2.getPackageName(), "com.gangdong.seoulbus_all")) {
                    arrayList = BusRouteRepository.ROUTE_MODE_3.searchStationsByPos(latitude, longitude);
                    locationFragment.stations = arrayList;
                } else if (Objects.equals(AppLog.context.getPackageName(), "com.gangdong.seoulbus_village")) {
                    arrayList = BusRouteRepository.ROUTE_MODE_3.searchStationsByPos(latitude, longitude);
                    locationFragment.stations = arrayList;
                } else {
                    BusRouteRepository BR4 = BusRouteRepository.ROUTE_MODE_2;
                    ApiService apiService = ApiHolder.api;
                    ApiService api = ApiHolder.api;
                    arrayList = BR4.searchStationsByGps(api, latitude, longitude);
                    locationFragment.stations = arrayList;
                }
            }
        } catch (Exception unused) {
            // On failure the station list keeps its previous value
        }
        I6.e_2 dispatcher = B6.G_2.a;
        // The marker task is launched even after a failure, so the map is drawn from whatever
        // stations holds at that point.
        B6.z_2.k(B6.z_2.a(G6.o_2.a), null, new StationMarkerTask(locationFragment, null), 3);
        return W4.n_2.a;
    }
}
