package app.bus.ui;

import com.obdelix.app.ui.InfoFragment;

import databinding.FragmentInfoBinding;

/**
 * Coroutine body that shows the loaded route text and then draws route 0.
 */
public final class InfoTextUpdater extends c5.h implements i5.c_2 {

    public final InfoFragment fragment;

    public final String text;

    public InfoTextUpdater(InfoFragment infoFragment, String str, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = infoFragment;
        this.text = str;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        // The same text reference is carried into every copy, so each run shows identical text.
        return new InfoTextUpdater(this.fragment, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        InfoTextUpdater infoTextUpdater = (InfoTextUpdater) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        infoTextUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        InfoFragment ff = this.fragment;
        P0.a_2 binding = ff.binding;
        ((FragmentInfoBinding) binding).routeInfoText.setText(this.text);
        // This runs after setText, so the text is already in place when drawing starts.
        ff.drawRoute(0);
        return W4.n_2.a;
    }
}
