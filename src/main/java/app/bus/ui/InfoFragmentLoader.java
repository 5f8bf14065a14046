package app.bus.ui;

import com.obdelix.app.ui.InfoFragment;

/**
 * Coroutine body that redraws the route starting from 0. InfoRouteLoader launches it after
 * appending the GPS points.
 */
public final class InfoFragmentLoader extends c5.h implements i5.c_2 {
    public final InfoFragment fragment;

    public InfoFragmentLoader(InfoFragment infoFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new InfoFragmentLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InfoFragmentLoader) create((B6.w_2) obj, (a5.d_2) continuation)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        InfoFragment infoFragment = this.fragment;
        infoFragment.drawRoute(0);
        return W4.n_2.a;
    }
}
