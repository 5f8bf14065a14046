/*
 * MainStartupCoroutine launches it on a main-dispatcher scope, passing the fragment and a null
 * continuation. The launch calls create, and that copy is the one that runs.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.obdelix.app.ui.MainFragment;

public final class MainUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Public and mutable. It is null on an instance built directly with the constructor and set
     * only on copies made by create.
     */
    public Object scope;

    public final MainFragment fragment;

    public MainUpdateCoroutine(MainFragment mainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        MainUpdateCoroutine mainUpdateCoroutine = new MainUpdateCoroutine(this.fragment, continuation);
        // create stores its first argument in scope, so each created instance carries the value
        // it was started with.
        mainUpdateCoroutine.scope = scope;
        return mainUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Casts its arguments and runs the copy from create with Unit as the first result.
        return ((MainUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in on resumption.
        ResultKt.throwOnFailure(result);
        throw null;
    }
}
