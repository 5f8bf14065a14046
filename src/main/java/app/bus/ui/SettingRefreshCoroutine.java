package app.bus.ui;

import com.obdelix.app.ui.SettingFragment;

/**
 * Each run calls U6.l_2.v(fragment).n(). DatabaseUpdateCoroutine launches it after its database
 * call.
 */
public final class SettingRefreshCoroutine extends c5.h implements i5.c_2
{
    public final SettingFragment fragment;

    public SettingRefreshCoroutine(SettingFragment settingFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        // Only the fragment is carried into the new instance.
        return new SettingRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingRefreshCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        U6.l_2.v(this.fragment).n();
        return W4.n_2.a;
    }
}
