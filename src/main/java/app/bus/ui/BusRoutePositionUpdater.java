/*
 * Coroutine body that reloads the selected bus route for an InfoFragment and copies the loaded
 * stop coordinates onto the route's two stop lists, then passes the route text to InfoTextUpdater
 * on the main dispatcher. The route comes from the fragment view model's routeDetailLive value.
 * BusRouteLoader.loadRoute returns a pair of display text and stop list. Coordinates are copied
 * only when the loaded list is exactly as long as both stop lists together, but the text update is
 * started either way.
 */
package app.bus.ui;

import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.ui.InfoFragment;
import util.AppLog;
import route.BusRouteLoader;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BusRoutePositionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final InfoFragment fragment;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke takes. The fragment is carried
     * into every copy that create makes.
     */
    public BusRoutePositionUpdater(InfoFragment infoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
    }

    /**
     * Builds a fresh instance bound to the given continuation and keeps the scope argument in the
     * scope field, where invokeSuspend reads it.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        BusRoutePositionUpdater busRoutePositionUpdater = new BusRoutePositionUpdater(this.fragment, continuation);
        busRoutePositionUpdater.scope = scope;
        return busRoutePositionUpdater;
    }

    /**
     * Runs the body at once with Unit as the resumed value. The body's result is dropped, which
     * matches because every path of invokeSuspend returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        BusRoutePositionUpdater updater = (BusRoutePositionUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope, so a non-null first invoke
     * argument of another type fails there with ClassCastException.
     */
    public Object scope;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception when the value handed in is a failed Result.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        InfoFragment fragment = this.fragment;
        BusRoute_Updown routeUpdown = (BusRoute_Updown) fragment.getViewModel().routeDetailLive.getValue();
        // With no routeDetailLive value, nothing is loaded and the text update is not started.
        if (routeUpdown != null) {

            // A null busNumDetail gives a null route id, and loadRoute receives that null as is.
            // The first part of the pair is the info text and the second is the loaded stops.
            Pair loaded = BusRouteLoader.loadRoute(routeUpdown.busNumDetail != null ? routeUpdown.busNumDetail.route_id2 : null);
            String text = (String) loaded.getFirst();

            ArrayList<BusRouteAndPos> array = (ArrayList) loaded.getSecond();
            // Logs the loaded count next to both list sizes, tagged with the coroutine scope, so a
            // size mismatch can be seen in the log.
            AppLog.logTagged(coroutineScope, "array.size 사이즈: " + array.size() + " , " + routeUpdown.arrayBusRouteAndPos1.size() + " , " + routeUpdown.arrayBusRouteAndPos2.size());

            // Example: lists of 3 and 2 stops need exactly 5 loaded entries. With 4 or 6 entries,
            // no coordinates are touched.
            if (array.size() == routeUpdown.arrayBusRouteAndPos1.size() + routeUpdown.arrayBusRouteAndPos2.size()) {

                // copy coordinates onto the up-direction stops first, then the down-direction ones
                int i = 0;
                for (BusRouteAndPos value : array) {
                    int next = i + 1;
                    // i goes negative only after int overflow, where throwIndexOverflow throws.
                    // The throw after it is never reached.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (routeUpdown.arrayBusRouteAndPos1.size() > i) {
                        routeUpdown.arrayBusRouteAndPos1.get(i).setGpsx(value.getGpsx());
                        routeUpdown.arrayBusRouteAndPos1.get(i).setGpsy(value.getGpsy());
                    } else {
                        // Past the first list, the index is shifted by that list's size. With
                        // sizes 3 and 2, i = 3 and i = 4 write to entries 0 and 1 of the second
                        // list.
                        routeUpdown.arrayBusRouteAndPos2.get(i - routeUpdown.arrayBusRouteAndPos1.size()).setGpsx(value.getGpsx());
                        routeUpdown.arrayBusRouteAndPos2.get(i - routeUpdown.arrayBusRouteAndPos1.size()).setGpsy(value.getGpsy());
                    }
                    i = next;
                }
            }

            // A new main-dispatcher scope is made on each run. InfoTextUpdater is launched even
            // when the coordinate copy was skipped.
            CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InfoTextUpdater(fragment, text, null));
        }
        return Unit.INSTANCE;
    }
}
