package app.bus.ui;

import kotlin.ResultKt;

import com.obdelix.app.ui.MiseFragment;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched by MiseWeatherLoader after every weather request, whether it succeeded, failed or
 * threw. The network notice is therefore handled in all three cases.
 */
public final class MiseHideProgressContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MiseFragment fragment;

    public MiseHideProgressContinuation(MiseFragment miseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MiseHideProgressContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MiseHideProgressContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MiseFragment miseFragment = this.fragment;
        // Hides the network notice only while the fragment is added; otherwise nothing is touched.
        if (miseFragment.isAdded()) {
            miseFragment.viewBinding.networkNotice.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
