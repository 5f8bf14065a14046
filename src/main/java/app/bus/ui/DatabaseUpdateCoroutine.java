/*
 * SettingClickListener builds this job with the shared database and the settings fragment, then
 * launches it on an IO-dispatcher scope, so the busDao() call runs off the main thread. When that
 * call returns, the job hands the same fragment to SettingRefreshCoroutine on a main-dispatcher
 * scope.
 */
package app.bus.ui;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.SettingFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Calls busDao() on the given database when it is non-null, then launches SettingRefreshCoroutine. A
 * null database skips only the first step.
 */
public final class DatabaseUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * May be null, and only then is the busDao() call skipped.
     */
    public final AppDatabase database;
    public final SettingFragment fragment;

    /**
     * The 2 is the arity of Function2: the scope and the continuation.
     */
    public DatabaseUpdateCoroutine(AppDatabase database, SettingFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.fragment = fragment;
    }

    /**
     * Launch calls this with the real continuation, so each run gets a fresh copy holding the same
     * database and fragment.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        AppDatabase database = this.database;
        SettingFragment fragment = this.fragment;
        return new DatabaseUpdateCoroutine(database, fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DatabaseUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in on resumption carries a failure.
        ResultKt.throwOnFailure(result);
        if (database != null) {
            database.busDao();
        }

        // A new scope is made on each run, so the launched refresh is not a child of this job.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // UI 작업이므로 메인 스레드 사용

        BuildersKt.launch(
            scope,
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new SettingRefreshCoroutine(this.fragment, null)
        );

        return Unit.INSTANCE;
    }
}
