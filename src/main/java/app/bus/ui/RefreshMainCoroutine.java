package app.bus.ui;

import com.obdelix.app.ui.MainFragment;

/**
 * Each run calls handleFavorite with the stored mode and null as the second argument.
 */
public final class RefreshMainCoroutine extends c5.h implements i5.c_2
{
    public final MainFragment fragment;
    public final int mode;

    public RefreshMainCoroutine(MainFragment mainFragment, int i, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
        this.mode = i;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        // The mode is carried over, so a recreated instance repeats the same refresh.
        int currentMode = this.mode;
        return new RefreshMainCoroutine(this.fragment, currentMode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshMainCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        MainFragment mainFragment = this.fragment;
        mainFragment.handleFavorite(this.mode, null);
        return W4.n_2.a;
    }
}
