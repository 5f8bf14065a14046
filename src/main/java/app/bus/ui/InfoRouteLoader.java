/*
 * Coroutine body that loads GPS points for the route selected in InfoFragment's view model and
 * then triggers a redraw. It reads routeDetailLive, fetches points for route_id and then route_id2
 * through BusRouteRepository, appends them to the selected route's arrayGpsLine, logs the final
 * size and launches InfoFragmentLoader on the main dispatcher. create stores the scope so
 * invokeSuspend can use it as the log tag.
 */
package app.bus.ui;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.ui.InfoFragment;

import app.bus.BusRouteRepository;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import util.AppLog;

public final class InfoRouteLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the coroutine scope; invokeSuspend uses it only as the tag for the debug
     * log.
     */
    public Object scope;
    public final InfoFragment fragment;

    public InfoRouteLoader(InfoFragment infoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        InfoRouteLoader infoRouteLoader = new InfoRouteLoader(this.fragment, continuation);
        infoRouteLoader.scope = scope;
        return infoRouteLoader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InfoRouteLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Adds the GPS points of both route ids, then redraws the route on the main thread.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Any null along the chain (no value, no detail, no id, no list) skips that id's fetch
        // without an error.
        BusRoute_Updown firstSelected = (BusRoute_Updown) this.fragment.getViewModel().routeDetailLive.getValue();
        if (firstSelected != null) {
            BusNum detail = firstSelected.busNumDetail;
            if (detail != null) {
                String routeId = detail.route_id;
                if (routeId != null) {
                    // The value is read again here, so the list that gets the points is whatever
                    // routeDetailLive holds at this moment.
                    BusRoute_Updown current = (BusRoute_Updown) this.fragment.getViewModel().routeDetailLive.getValue();
                    if (current != null) {
                        ArrayList gpsLine = current.arrayGpsLine;
                        if (gpsLine != null) {
                            // Appends without clearing, so points already in the list stay and
                            // each run adds another batch.
                            gpsLine.addAll(BusRouteRepository.fetchRouteGpsList(routeId));
                        }
                    }
                }
            }
        }
        BusRoute_Updown secondSelected = (BusRoute_Updown) this.fragment.getViewModel().routeDetailLive.getValue();
        if (secondSelected != null) {
            BusNum detail = secondSelected.busNumDetail;
            if (detail != null) {
                String routeId2 = detail.route_id2;
                if (routeId2 != null) {
                    BusRoute_Updown current = (BusRoute_Updown) this.fragment.getViewModel().routeDetailLive.getValue();
                    if (current != null) {
                        ArrayList gpsLine = current.arrayGpsLine;
                        if (gpsLine != null) {
                            // Points for route_id2 go after those for route_id; starting from an
                            // empty list with 120 and 80 points fetched, the list ends with 200 in
                            // that order.
                            gpsLine.addAll(BusRouteRepository.fetchRouteGpsList(routeId2));
                        }
                    }
                }
            }
        }
        BusRoute_Updown finalRoute = (BusRoute_Updown) this.fragment.getViewModel().routeDetailLive.getValue();
        ArrayList finalGpsLine = finalRoute != null ? finalRoute.arrayGpsLine : null;
        // Logs the final list size, or null when there is no selected route or it has no list.
        AppLog.debug(coroutineScope, "shareViewModel.selectedBusRouteRealtime.value?.arrayGpsLine \uc0ac\uc774\uc988: " + (finalGpsLine != null ? new Integer(finalGpsLine.size()) : null));
        // The redraw runs in a fresh main-dispatcher scope that is not tied to the fragment's
        // lifecycle, and it is launched even when neither id added points.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new InfoFragmentLoader(this.fragment, null));
        return Unit.INSTANCE;
    }
}
