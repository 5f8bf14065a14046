/*
 * Coroutine body that MiseWeatherLoader launches on the main dispatcher after a successful weather
 * response, redrawing the screen through showWeather. create copies the fragment into each new
 * instance, and invoke starts the body with Unit.
 */
package app.bus.ui;

import kotlin.ResultKt;

import com.obdelix.app.ui.MiseFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MiseRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MiseFragment fragment;

    public MiseRefreshContinuation(MiseFragment miseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MiseRefreshContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MiseRefreshContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MiseFragment miseFragment = this.fragment;
        // The request may finish after the fragment is removed, so the redraw runs only while it
        // is still added.
        if (miseFragment.isAdded()) {
            miseFragment.showWeather();
        }
        return Unit.INSTANCE;
    }
}
