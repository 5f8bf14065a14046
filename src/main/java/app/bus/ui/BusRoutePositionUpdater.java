package app.bus.ui;

import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.ui.InfoFragment;
import log.AppLog;
import route.BusRouteLoader;

import java.util.ArrayList;

/**
 * Coroutine body that copies loaded stop coordinates onto the current up/down route, then hands
 * the text on for display.
 */
public final class BusRoutePositionUpdater extends c5.h implements i5.c_2 {

    public final InfoFragment fragment;

    public BusRoutePositionUpdater(InfoFragment infoFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        BusRoutePositionUpdater busRoutePositionUpdater = new BusRoutePositionUpdater(this.fragment, continuation);
        busRoutePositionUpdater.scope = obj;
        return busRoutePositionUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        BusRoutePositionUpdater v = (BusRoutePositionUpdater) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        v.invokeSuspend(unit);
        return unit;
    }

    public Object scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        B6.w_2 cs = (B6.w_2) this.scope;
        InfoFragment ff = this.fragment;
        BusRoute_Updown brud1 = (BusRoute_Updown) ff.getViewModel().routeUpdown.d();
        // With no routeUpdown value, nothing is loaded and the text update is not started.
        if (brud1 != null) {

            // A missing busNumDetail passes a null route id into loadRoute.
            W4.l_2 p = BusRouteLoader.loadRoute(brud1.busNumDetail != null ? brud1.busNumDetail.route_id2 : null);
            String ss = (String) p.a;

            ArrayList<BusRouteAndPos> array = (ArrayList) p.b;
            AppLog.logTagged(cs, "array.size 사이즈: " + array.size() + " , " + brud1.arrayBusRouteAndPos1.size() + " , " + brud1.arrayBusRouteAndPos2.size());

            // Coordinates are copied only when the counts match exactly. Otherwise every stop
            // keeps its old coordinates. Example: up 3 and down 2 need 5 loaded points; indices
            // 0–2 fill up[0..2] and 3–4 fill down[0..1].
            if (array.size() == brud1.arrayBusRouteAndPos1.size() + brud1.arrayBusRouteAndPos2.size()) {

                // copy coordinates onto the up-direction stops first, then the down-direction ones
                int i = 0;
                for (BusRouteAndPos value : array) {
                    int next = i + 1;
                    if (i < 0) {
                        X4.p_2.V();
                        throw null;
                    }
                    if (brud1.arrayBusRouteAndPos1.size() > i) {
                        brud1.arrayBusRouteAndPos1.get(i).setGpsx(value.getGpsx());
                        brud1.arrayBusRouteAndPos1.get(i).setGpsy(value.getGpsy());
                    } else {
                        brud1.arrayBusRouteAndPos2.get(i - brud1.arrayBusRouteAndPos1.size()).setGpsx(value.getGpsx());
                        brud1.arrayBusRouteAndPos2.get(i - brud1.arrayBusRouteAndPos1.size()).setGpsy(value.getGpsy());
                    }
                    i = next;
                }
            }

            I6.e_2 q = B6.G_2.a;
            B6.w_2 ccs = B6.z_2.a(G6.o_2.a);
            // This runs whether or not the counts matched, so the text and drawRoute(0) always
            // follow a loaded route.
            B6.z_2.k(ccs, null, new InfoTextUpdater(ff, ss, null), 3);
        }
        return W4.n_2.a;
    }
}
