package app.bus.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obdelix.app.ui.MainFragment;

import base.BaseFragment;
import databinding.MainFragmentBinding;

/**
 * Removes the main list, the start loading animation and the card view from the layout, and only
 * when fragment.Y() is true.
 */
public final class HideMainLoadingCoroutine extends c5.h implements i5.c_2
{
    public final MainFragment fragment;

    public HideMainLoadingCoroutine(MainFragment mainFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new HideMainLoadingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideMainLoadingCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        BaseFragment baseFragment = this.fragment;
        if (baseFragment.Y()) {
            RecyclerView recyclerView = ((MainFragmentBinding) baseFragment.viewBinding).mainList;
            recyclerView.setVisibility(View.GONE);
            ((MainFragmentBinding) baseFragment.viewBinding).mainStartLoadingView.b();
            LottieAnimationView lottieAnimationView = ((MainFragmentBinding) baseFragment.viewBinding).mainStartLoadingView;
            // The literal 8 equals View.GONE, so all three views are removed from layout the same
            // way.
            lottieAnimationView.setVisibility(8);
            CardView cardView = ((MainFragmentBinding) baseFragment.viewBinding).mainCardView;
            cardView.setVisibility(8);
        }
        return W4.n_2.a;
    }
}
