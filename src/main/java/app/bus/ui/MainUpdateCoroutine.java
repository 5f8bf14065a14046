package app.bus.ui;

import com.obdelix.app.ui.MainFragment;

/**
 * MainStartupCoroutine launches this as its last step.
 */
public final class MainUpdateCoroutine extends c5.h implements i5.c_2
{
    public Object payload;

    public final MainFragment fragment;

    public MainUpdateCoroutine(MainFragment mainFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        MainUpdateCoroutine mainUpdateCoroutine = new MainUpdateCoroutine(this.fragment, continuation);
        // create stores its first argument in payload, so each created instance carries the value
        // it was started with.
        mainUpdateCoroutine.payload = obj;
        return mainUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainUpdateCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        throw null;
    }
}
