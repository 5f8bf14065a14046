/*
 * Launched on the main dispatcher from the finally block in SeoulDustFetcher. It therefore runs
 * after every fetch attempt that gets past the initial sleep, whether the fetch succeeded or
 * failed. Its only effect is to set the binding's bar view to GONE.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.obdelix.app.ui.MiseSVFragment;

import android.view.View;

/**
 * Coroutine body that hides the empty view. It is a no-op when the fragment is not added.
 */
public final class MiseSvHideEmptyView extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MiseSVFragment fragment;

    public MiseSvHideEmptyView(MiseSVFragment miseSVFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseSVFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the fragment is carried over, because the body needs nothing else.
        return new MiseSvHideEmptyView(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MiseSvHideEmptyView miseSvHideEmptyView = (MiseSvHideEmptyView) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        miseSvHideEmptyView.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MiseSVFragment miseSVFragment = this.fragment;
        // The binding is reached only while the fragment is added, so a late finish after the
        // fragment has been removed leaves its views alone.
        if (miseSVFragment.isAdded()) {
            miseSVFragment.viewBinding.bar.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
