/*
 * Coroutine body that hides MiseFragment's dust-loading view. invoke builds a fresh copy with the
 * same fragment through create and runs invokeSuspend at once, discarding its result. The body
 * never suspends, so the view change happens on whatever thread runs it.
 */
package app.bus.ui;

import com.obdelix.app.ui.MiseFragment;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MiseProgressHider extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MiseFragment fragment;

    public MiseProgressHider(MiseFragment miseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MiseProgressHider(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MiseProgressHider miseProgressHider = (MiseProgressHider) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        miseProgressHider.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // When isSafe() returns false the view is left as it is, and Unit is still returned.
        if (this.fragment.isSafe()) {
            MiseFragment miseFragment = this.fragment;
            miseFragment.viewBinding.dustLoading.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
