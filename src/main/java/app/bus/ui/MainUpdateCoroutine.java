package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.obdelix.app.ui.MainFragment;

/**
 * MainStartupCoroutine launches this as its last step.
 */
public final class MainUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public Object payload;

    public final MainFragment fragment;

    public MainUpdateCoroutine(MainFragment mainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainUpdateCoroutine mainUpdateCoroutine = new MainUpdateCoroutine(this.fragment, continuation);
        // create stores its first argument in payload, so each created instance carries the value
        // it was started with.
        mainUpdateCoroutine.payload = obj;
        return mainUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        throw null;
    }
}
