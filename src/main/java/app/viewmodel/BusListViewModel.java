package app.viewmodel;

import B6.l0_2;
import B6.w_2;
import B6.z_2;

import U6.l_2;

import X4.G_2;
import X4.o_2;

import a5.i_2;

import android.content.Context;

import androidx.lifecycle.C_2;
import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.Station;
import com.obdelix.core.data.storage.PrefSettingStorage;
import com.google.android.gms.internal.measurement.w1_2;

import j5.k_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import util.AppLog;

/**
 * Holds the loaded routes and the current route, station and favorite selections.
 */
public final class BusListViewModel extends ViewModel {
    public final Context context;
    /**
     * Cleared by selectStation once a station has been published.
     */
    public boolean stationPending;
    public final PrefSettingStorage prefSetting;

    public final C_2 busListLive = new C_2();
    public final C_2 selectedDetailLive = new C_2();
    public final C_2 routeDetailLive = new C_2();
    public final C_2 selectedStationLive = new C_2();
    public final C_2 favoriteLive = new C_2();
    public int routeCount;

    public BusListViewModel(Context context, PrefSettingStorage prefSettingStorage) {
        k_2.f(context, "context");
        k_2.f(prefSettingStorage, "prefSetting");
        this.context = context;
        this.prefSetting = prefSettingStorage;
    }

    /**
     * Returns null until a list is loaded. Listing type 0 orders by two num keys, 1 does the same
     * and wraps the result in G_2, 2 uses routeType, and any other type returns the list as
     * stored.
     */
    public final List getBusList() {
        List list;
        List list2 = (List)busListLive.d();
        if (list2 == null) {
            return null;
        }
        int buslistingType = prefSetting.getBuslistingType();
        if (buslistingType == 0) {
            list2 = (List)busListLive.d();
            if (list2 != null) {
                list = o_2.G0(list2, l_2.b(new BusNumMapper(0), new BusNumMapper(1)));
            } else {
                list = null;
            }

            k_2.c(list);
            return list;
        }
        if (buslistingType == 1) {
            list2 = (List)busListLive.d();
            if (list2 != null) {
                list2 = o_2.G0(list2, l_2.b(new BusNumMapper(2), new BusNumMapper(3)));
                list = new G_2(list2);
            } else {
                list = null;
            }

            k_2.c(list);
            return list;
        }
        if (buslistingType != 2) {
            Object object = busListLive.d();
            k_2.c(object);
            return (List)object;
        }
        list2 = (List)busListLive.d();
        if (list2 != null) {
            list = o_2.G0(list2, l_2.b(new BusNumMapper(4), new BusNumMapper(5)));
        } else {
            list = null;
        }

        k_2.c(list);
        return list;
    }

    public final BusNumDetail findRoute(String s) {
        List<BusNumDetail> bl;

        AppLog.e(this, "busnumRouteid busnumRouteid : " + s);
        if (s != null && busListLive.d() != null) {
            bl = (List) busListLive.d();

            if (bl != null) {
                Iterator<BusNumDetail> it = bl.iterator();
                while (it.hasNext()) {
                    BusNumDetail busNumDetail = it.next();
                    if (k_2.a(busNumDetail.route_id, s)) {
                        return busNumDetail;
                    }
                    // Only these two packages also match route_id2; the first item matching either
                    // id is returned.
                    if (k_2.a(this.context.getPackageName(), "com.obdelix.ulsanbus") || k_2.a(this.context.getPackageName(), "com.gangdong.busanbus")) {
                        if (k_2.a(busNumDetail.route_id2, s)) {
                            return busNumDetail;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * In the other builds, a null id, an unloaded list or an unknown id leaves the selection
     * unchanged.
     */
    public final void loadRoute(String str) {
        // Only these two builds go through the database; the others pick the route from the loaded list
        if (!k_2.a(AppLog.context.getPackageName(), "com.gangdong.gyeonggibus")
                && !k_2.a(AppLog.context.getPackageName(), "com.gangdong.seoulbus_all")) {
            if (str != null && busListLive.d() != null) {
                BusNumDetail findRoute = findRoute(str);
                if (findRoute != null) {
                    selectRoute(findRoute);
                    return;
                }
            }
            return;
        }
        w_2 scope;
        HashMap hashMap = this.a;
        if (hashMap == null) {
            scope = null;
        } else {
            Object object = null;
            // The lookup holds the map's lock, so it cannot race with other users of the same map.
            synchronized (hashMap) {
                object = this.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }

            scope = (w_2)object;
        }

        // On first use a scope with a fresh job is made under the same key that the lookup above
        // reads.
        if (scope == null) {
            l0_2 job = z_2.b();
            I6.e_2 dispatcher = B6.G_2.a;
            i_2 scopeContext = w1_2.q(job, G6.o_2.a.f);
            scope = (w_2)c(new CloseableCoroutineScope(scopeContext), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        }
        z_2.k(scope, B6.G_2.b, new DatabaseInitCoroutine(this, str, null), 2);
    }

    public final void selectRoute(BusNumDetail busNum) {
        k_2.f(busNum, "item");
        // A null route is rejected, so the selected detail is never set to null here.
        selectedDetailLive.h(busNum);
    }

    public final void selectStation(Station station) {
        AppLog.e(this, "selectStation: " + station);
        selectedStationLive.h(station);
        // Cleared only after the station is published, so observers see the station first.
        stationPending = false;
    }
}
