package app.bus.ui;

import com.obdelix.app.ui.MiseSVFragment;

/**
 * Coroutine body that refreshes the dust views after the district info has been stored. It does
 * nothing when Y() is false.
 */
public final class MiseSvAfterLoad extends c5.h implements i5.c_2 {

    public final MiseSVFragment fragment;

    public MiseSvAfterLoad(MiseSVFragment miseSvFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = miseSvFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new MiseSvAfterLoad(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh copy bound to the given continuation, so one instance is never
        // reused across runs.
        MiseSvAfterLoad miseSvAfterLoad = (MiseSvAfterLoad) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        miseSvAfterLoad.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        MiseSVFragment mise = this.fragment;
        if (mise.Y()) {
            mise.updateDustViews();
        }
        return W4.n_2.a;
    }
}
