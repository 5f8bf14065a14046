/*
 * Runs as a coroutine job on the fragment, and every change goes through fragment.viewBinding.
 * Because of the isAdded() guard, a run after the fragment was removed changes nothing and just
 * returns Unit.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obdelix.app.ui.MainFragment;

/**
 * Removes the main list, the start loading animation and the card view from the layout and stops
 * the refresh spinner, and only while the fragment is added.
 */
public final class HideMainLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final MainFragment fragment;

    public HideMainLoadingCoroutine(MainFragment mainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Launch calls this, so each run gets its own copy bound to the same fragment.
        return new HideMainLoadingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HideMainLoadingCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in on resumption.
        ResultKt.throwOnFailure(result);
        MainFragment fragment = this.fragment;
        // When false, none of the views below change and the spinner keeps whatever state it had.
        if (fragment.isAdded()) {
            RecyclerView recyclerView = fragment.viewBinding.mainList;
            recyclerView.setVisibility(View.GONE);
            // The animation is cancelled before the view is hidden, so it does not keep playing on
            // a gone view.
            fragment.viewBinding.mainStartLoadingView.cancelAnimation();
            LottieAnimationView lottieAnimationView = fragment.viewBinding.mainStartLoadingView;
            lottieAnimationView.setVisibility(View.GONE);
            CardView cardView = fragment.viewBinding.mainCardView;
            cardView.setVisibility(View.GONE);
            // a pull to refresh whose load failed stops spinning too
            fragment.viewBinding.swipeRefreshLayout.setRefreshing(false);
        }
        // Finishes without suspending, so the whole run completes in one pass.
        return Unit.INSTANCE;
    }
}
