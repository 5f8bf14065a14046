package app.bus.ui;

import base.BaseFragment;
import com.obdelix.app.ui.MiseSVFragment;

import databinding.FragmentMiseSvBinding;

/**
 * Coroutine body that hides the progress view. It is a no-op when Y() is false.
 */
public final class MiseSvHideProgress extends c5.h implements i5.c_2 {

    public final MiseSVFragment fragment;

    public MiseSvHideProgress(MiseSVFragment miseSVFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = miseSVFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new MiseSvHideProgress(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MiseSvHideProgress miseSvHideProgress = (MiseSvHideProgress) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        miseSvHideProgress.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        BaseFragment miseSVFragment = this.fragment;
        if (miseSVFragment.Y()) {
            P0.a_2 binding = miseSVFragment.binding;
            ((FragmentMiseSvBinding) binding).progressView.setVisibility(8);
        }
        return W4.n_2.a;
    }
}
