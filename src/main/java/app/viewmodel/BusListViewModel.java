/*
 * Keeps bus-list screen state in LiveData: the loaded routes, the selected route, route detail,
 * station and favorite. getBusList orders the loaded routes by the listing type read from
 * prefSetting on each call. findRoute looks a route up by id. loadRoute either selects that route
 * from the loaded list or, in two builds chosen by package name, launches DatabaseInitCoroutine on
 * the IO dispatcher. selectStation publishes a station and clears stationPending.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.model.Station;
import com.obdelix.core.data.storage.PrefSettingStorage;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import util.AppLog;

public final class BusListViewModel extends ViewModel {
    public final Context context;
    /**
     * Only cleared here, by selectStation.
     */
    public boolean stationPending;
    public final PrefSettingStorage prefSetting;

    public final MutableLiveData<List<BusNumDetail>> busListLive = new MutableLiveData<>();
    public final MutableLiveData<BusNumDetail> selectedDetailLive = new MutableLiveData<>();
    public final MutableLiveData<BusRoute_Updown> routeDetailLive = new MutableLiveData<>();
    public final MutableLiveData<Station> selectedStationLive = new MutableLiveData<>();
    public final MutableLiveData<Object> favoriteLive = new MutableLiveData<>();
    public int routeCount;
    /** The first visible row of the search dialog's route list, restored when it reopens. */
    public int scrollPosition;

    public BusListViewModel(Context context, PrefSettingStorage prefSettingStorage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefSettingStorage, "prefSetting");
        this.context = context;
        this.prefSetting = prefSettingStorage;
    }

    /**
     * Returns null until a list is loaded. Listing type 0 orders by two num keys, 1 does the same
     * and wraps the result in asReversed, 2 uses routeType, and any other type returns the list as
     * stored.
     */
    public final List getBusList() {
        List list;
        // This read is only a null guard; each branch reads the value again.
        List list2 = busListLive.getValue();
        if (list2 == null) {
            return null;
        }
        // Read on every call, so a changed preference applies the next time the list is fetched.
        int buslistingType = prefSetting.getBuslistingType();
        if (buslistingType == 0) {
            list2 = busListLive.getValue();
            if (list2 != null) {
                // Keys come from BusNumMapper kinds 0 and 1, each returning the route's num.
                // sortedWith returns a new list and leaves the LiveData value untouched.
                list = CollectionsKt.sortedWith(list2, ComparisonsKt.compareBy(new BusNumMapper(0), new BusNumMapper(1)));
            } else {
                list = null;
            }

            Intrinsics.checkNotNull(list);
            return list;
        }
        if (buslistingType == 1) {
            list2 = busListLive.getValue();
            if (list2 != null) {
                list2 = CollectionsKt.sortedWith(list2, ComparisonsKt.compareBy(new BusNumMapper(2), new BusNumMapper(3)));
                // asReversed gives a reversed view over the sorted copy, so nums ordered A, B, C
                // come out C, B, A.
                list = CollectionsKt.asReversed(list2);
            } else {
                list = null;
            }

            Intrinsics.checkNotNull(list);
            return list;
        }
        // Any type other than 0, 1 or 2 returns the stored list instance itself, unsorted.
        if (buslistingType != 2) {
            Object object = busListLive.getValue();
            Intrinsics.checkNotNull(object);
            return (List)object;
        }
        list2 = busListLive.getValue();
        if (list2 != null) {
            // Kinds 4 and 5 both key on routeType.
            list = CollectionsKt.sortedWith(list2, ComparisonsKt.compareBy(new BusNumMapper(4), new BusNumMapper(5)));
        } else {
            list = null;
        }

        Intrinsics.checkNotNull(list);
        return list;
    }

    public final BusNumDetail findRoute(String routeId) {
        List<BusNumDetail> busList;

        AppLog.logError(this, "busnumRouteid busnumRouteid : " + routeId);
        // Returns null for a null id or when no list is loaded.
        if (routeId != null && busListLive.getValue() != null) {
            busList = busListLive.getValue();

            if (busList != null) {
                Iterator<BusNumDetail> it = busList.iterator();
                while (it.hasNext()) {
                    BusNumDetail busNumDetail = it.next();
                    // The first entry in list order whose route_id matches wins.
                    if (Intrinsics.areEqual(busNumDetail.route_id, routeId)) {
                        return busNumDetail;
                    }
                    // For two specific package names, route_id2 is also checked, per entry and
                    // after its route_id. The package name is re-read on each iteration.
                    if (Intrinsics.areEqual(this.context.getPackageName(), "com.obdelix.ulsanbus") || Intrinsics.areEqual(this.context.getPackageName(), "com.gangdong.busanbus")) {
                        if (Intrinsics.areEqual(busNumDetail.route_id2, routeId)) {
                            return busNumDetail;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void loadRoute(String routeId) {
        // Only these two builds go through the database; the others pick the route from the loaded list
        if (!Intrinsics.areEqual(AppLog.context.getPackageName(), "com.gangdong.gyeonggibus")
                && !Intrinsics.areEqual(AppLog.context.getPackageName(), "com.gangdong.seoulbus_all")) {
            // Nothing is selected when the id is null, no list is loaded, or no entry matches.
            if (routeId != null && busListLive.getValue() != null) {
                BusNumDetail route = findRoute(routeId);
                if (route != null) {
                    selectRoute(route);
                    return;
                }
            }
            return;
        }
        // viewModelScope cancels the launched coroutine when this ViewModel is cleared.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The route id travels to DatabaseInitCoroutine, which runs on the IO dispatcher rather
        // than the main thread.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DatabaseInitCoroutine(this, routeId, null));
    }

    public final void selectRoute(BusNumDetail item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // LiveData.setValue must be called on the main thread.
        selectedDetailLive.setValue(item);
    }

    public final void selectStation(Station station) {
        AppLog.logError(this, "selectStation: " + station);
        selectedStationLive.setValue(station);
        // The flag is cleared only after the station has been published.
        stationPending = false;
    }
}
