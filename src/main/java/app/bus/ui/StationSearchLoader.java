/*
 * Background coroutine body that fills the fragment's station list from one of three sources
 * chosen by the running app's package name, then schedules StationMarkerTask on the main
 * dispatcher to draw the stations. One package builds the Room database on first use and runs a
 * stop-info parse, but leaves an empty list. Two other packages query by position through one
 * repository mode, and any other package searches by GPS through the API service. The marker task
 * is launched whether or not the search succeeded.
 */
package app.bus.ui;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.LocationFragment;

import java.util.ArrayList;
import java.util.Objects;

import androidx.room.Room;

import app.bus.ApiHolder;
import app.bus.BusRouteRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import util.AppLog;

/**
 * Loads stations near latitude/longitude into the fragment, choosing the source by app package,
 * and then launches StationMarkerTask. create stores its argument in scope, and it is later
 * used as the log tag.
 */
public final class StationSearchLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the scope argument, and cast back to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final LocationFragment fragment;
    public final double firstRef;
    public final double secondRef;
    /**
     * Search coordinates passed to each repository call below.
     */
    public final double latitude;
    public final double longitude;

    public StationSearchLoader(LocationFragment locationFragment, double firstRef, double secondRef, double latitude, double longitude, Continuation continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StationSearchLoader stationSearchLoader = new StationSearchLoader(fragment, firstRef, secondRef, latitude, longitude, continuation);
        stationSearchLoader.scope = obj;
        return stationSearchLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy made by create, so scope is set before invokeSuspend reads it.
        return ((StationSearchLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        LocationFragment locationFragment = fragment;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        try {
            Context context = AppLog.context;
            if (Objects.equals(context.getPackageName(), "com.obdelix.ulsanbus")) {
                Context fragmentContext = locationFragment.getContext();
                // The database is built lazily and stored in the shared static field, so later
                // runs reuse one instance.
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = Room.databaseBuilder(fragmentContext, AppDatabase.class, "main-db").build();
                }
                AppDatabase appDatabase = AppDatabase.instance;
                if (appDatabase != null) {
                    appDatabase.stationDao();
                }
                AppLog.debug(coroutineScope, "getSearchStation 울산 count: null ");
                BusRouteRepository.ROUTE_MODE_5.parseStopInfoXml();
                AppLog.debug(coroutineScope, "getSearchStation room 시작");
                AppLog.debug(coroutineScope, "getSearchStation room 시작2");
                AppLog.debug(coroutineScope, "getSearchStation room searchArray null");
                // This branch always assigns an empty list, so the marker task draws no markers
                // for this package.
                locationFragment.stations = new ArrayList<>();
            } else {
                Context context2 = AppLog.context;
                if (Objects.equals(context2.getPackageName(), "com.gangdong.seoulbus_all")) {
                    // These two packages share this position query; the fragment's stations are
                    // replaced only after the call returns.
                    arrayList = BusRouteRepository.ROUTE_MODE_3.searchStationsByPos(latitude, longitude);
                    locationFragment.stations = arrayList;
                } else if (Objects.equals(AppLog.context.getPackageName(), "com.gangdong.seoulbus_village")) {
                    arrayList = BusRouteRepository.ROUTE_MODE_3.searchStationsByPos(latitude, longitude);
                    locationFragment.stations = arrayList;
                } else {
                    BusRouteRepository repository = BusRouteRepository.ROUTE_MODE_2;
                    ApiService api = ApiHolder.api;
                    // Any other package searches by GPS through the shared API service.
                    arrayList = repository.searchStationsByGps(api, latitude, longitude);
                    locationFragment.stations = arrayList;
                }
            }
        } catch (Exception unused) {
            // On failure the station list keeps its previous value
        }
        // Launched on Main because the marker task touches views and the map. The new scope is not
        // tied to the fragment's lifecycle, and the task's isAdded check covers a fragment that is
        // no longer added.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new StationMarkerTask(locationFragment, null));
        return Unit.INSTANCE;
    }
}
