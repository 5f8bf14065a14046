/*
 * Coroutine body that redraws InfoFragment's route by calling drawRoute(0); InfoRouteLoader
 * launches it on the main dispatcher after filling the GPS list. create ignores the scope, and
 * invoke builds a fresh instance before running it.
 */
package app.bus.ui;

import com.obdelix.app.ui.InfoFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InfoFragmentLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InfoFragment fragment;

    public InfoFragmentLoader(InfoFragment infoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new InfoFragmentLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InfoFragmentLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, before the fragment is touched.
        ResultKt.throwOnFailure(result);
        InfoFragment infoFragment = this.fragment;
        infoFragment.drawRoute(0);
        return Unit.INSTANCE;
    }
}
