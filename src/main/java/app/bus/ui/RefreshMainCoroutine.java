/*
 * Hands its mode and a null second argument to MainFragment.handleFavorite and finishes.
 * FavoriteSaveCoroutine launches it on a main-dispatcher scope with its index as the mode.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.obdelix.app.ui.MainFragment;

public final class RefreshMainCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final MainFragment fragment;
    /**
     * Passed to handleFavorite unchanged, and what each value means is up to that method.
     */
    public final int mode;

    public RefreshMainCoroutine(MainFragment mainFragment, int mode, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Launch calls this, so each run gets a copy with the same fragment and mode.
        return new RefreshMainCoroutine(this.fragment, this.mode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshMainCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resumption.
        ResultKt.throwOnFailure(obj);
        MainFragment mainFragment = this.fragment;
        mainFragment.handleFavorite(this.mode, null);
        return Unit.INSTANCE;
    }
}
