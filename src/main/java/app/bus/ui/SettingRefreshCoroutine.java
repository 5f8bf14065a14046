/*
 * DatabaseUpdateCoroutine launches it on a new main-dispatcher scope, so the navigation call runs
 * on the main thread even though the database step ran on an IO thread.
 */
package app.bus.ui;

import com.obdelix.app.ui.SettingFragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Each run pops the fragment's back stack entry (leaves Settings). DatabaseUpdateCoroutine launches it after its database
 * call.
 */
public final class SettingRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * The fragment whose NavController is looked up on each run.
     */
    public final SettingFragment fragment;

    public SettingRefreshCoroutine(SettingFragment settingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Launch calls this, so each run gets a copy bound to the same fragment.
        return new SettingRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resumption.
        ResultKt.throwOnFailure(obj);
        NavHostFragment.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
