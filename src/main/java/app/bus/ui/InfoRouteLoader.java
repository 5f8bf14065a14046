package app.bus.ui;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.ui.InfoFragment;

import app.bus.BusRouteRepository;

import java.util.ArrayList;

import log.AppLog;

/**
 * Appends the selected route's GPS points and then hands off the redraw. The scope from create is
 * kept only to pass to the log call.
 */
public final class InfoRouteLoader extends c5.h implements i5.c_2 {
    public Object scope;
    public final InfoFragment fragment;

    public InfoRouteLoader(InfoFragment infoFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        InfoRouteLoader infoRouteLoader = new InfoRouteLoader(this.fragment, continuation);
        // create is the only place scope is set, and invoke always goes through create.
        infoRouteLoader.scope = obj;
        return infoRouteLoader;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InfoRouteLoader) create((B6.w_2) obj, (a5.d_2) continuation)).invokeSuspend(W4.n_2.a);
    }

    // Adds the GPS points of both route ids, then redraws the route on the main thread.
    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        B6.w_2 coroutineScope = (B6.w_2) this.scope;
        // The selected route is read again before each step, so a change mid-run moves later steps
        // to the new value.
        BusRoute_Updown busRoute_Updown = (BusRoute_Updown) this.fragment.getViewModel().selectedBusRouteRealtime.d();
        if (busRoute_Updown != null) {
            BusNum busNum = busRoute_Updown.busNumDetail;
            if (busNum != null) {
                String routeId = busNum.route_id;
                // A null first id skips only its own fetch. The second id is still tried.
                if (routeId != null) {
                    BusRoute_Updown busRoute_Updown2 = (BusRoute_Updown) this.fragment.getViewModel().selectedBusRouteRealtime.d();
                    if (busRoute_Updown2 != null) {
                        ArrayList arrayList = busRoute_Updown2.arrayGpsLine;
                        // addAll appends rather than replaces, so running this twice on the same
                        // route adds a second copy of the points.
                        if (arrayList != null) {
                            arrayList.addAll(BusRouteRepository.fetchRouteGpsList(routeId));
                        }
                    }
                }
            }
        }
        BusRoute_Updown busRoute_Updown3 = (BusRoute_Updown) this.fragment.getViewModel().selectedBusRouteRealtime.d();
        if (busRoute_Updown3 != null) {
            BusNum busNum2 = busRoute_Updown3.busNumDetail;
            if (busNum2 != null) {
                String routeId2 = busNum2.route_id2;
                if (routeId2 != null) {
                    BusRoute_Updown busRoute_Updown4 = (BusRoute_Updown) this.fragment.getViewModel().selectedBusRouteRealtime.d();
                    if (busRoute_Updown4 != null) {
                        ArrayList arrayList2 = busRoute_Updown4.arrayGpsLine;
                        if (arrayList2 != null) {
                            // The second id's points follow the first id's, so the list order is
                            // route_id first, then route_id2.
                            arrayList2.addAll(BusRouteRepository.fetchRouteGpsList(routeId2));
                        }
                    }
                }
            }
        }
        BusRoute_Updown busRoute_Updown5 = (BusRoute_Updown) this.fragment.getViewModel().selectedBusRouteRealtime.d();
        // The size is read only when a route exists. With no route, or no list on it, the log
        // shows null instead of a number.
        ArrayList arrayList3 = busRoute_Updown5 != null ? busRoute_Updown5.arrayGpsLine : null;
        ArrayList arrayList4 = busRoute_Updown5 != null ? busRoute_Updown5.arrayGpsLine : null;
        AppLog.debug(coroutineScope, "shareViewModel.selectedBusRouteRealtime.value?.arrayGpsLine \uc0ac\uc774\uc988: " + (arrayList3 != null ? new Integer(arrayList4.size()) : null));
        I6.e_2 mainDispatcher = B6.G_2.a;
        // Launched, not awaited, so this body returns before the redraw runs.
        B6.z_2.k(B6.z_2.a(G6.o_2.a), null, new InfoFragmentLoader(this.fragment, null), 3);
        return W4.n_2.a;
    }
}
