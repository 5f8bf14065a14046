/*
 * The body of a coroutine that never suspends. Each launch gets a fresh copy through create.
 * invoke runs that copy at once, and invokeSuspend recolours both maps in a single step.
 */
package app.bus.ui;

import com.obdelix.app.ui.MiseFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched on the main thread by MiseGeoDataFetcher once new district data is in the view model:
 * colours the PM10 map (0) and the PM2.5 map (1) from it.
 */
public final class MiseGeoDataApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MiseFragment fragment;

    public MiseGeoDataApplier(MiseFragment miseFragment, Continuation continuation) {
        // The 2 is the number of arguments, matching Function2: the scope and the continuation.
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MiseGeoDataApplier(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; the body ignores it and runs with Unit.
        return ((MiseGeoDataApplier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        MiseFragment miseFragment = this.fragment;
        // This skips both updates when the fragment is detached or its binding was dropped, so a
        // late launch changes nothing.
        if (miseFragment.isSafe()) {
            miseFragment.updateMap(0);
            miseFragment.updateMap(1);
        }
        return Unit.INSTANCE;
    }
}
