/*
 * Runs its whole sequence in one pass without suspending, reading and writing the fragment's main
 * preference storage and the shared "main-db" database. The database may be built in two places.
 * The update branch uses requireContext(), which throws if the fragment is detached, and the later
 * step uses getContext(), which can be null. At the end it hands the fragment to
 * MainUpdateCoroutine on a new main-dispatcher scope.
 */
package app.bus.ui;

import androidx.room.Room;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.MainFragment;

import app.common.AppInfo;
import app.common.NetworkState;
import util.AppLog;

/**
 * Startup order: a conditional database update, then moving an old route id, then busDao(), then
 * launching MainUpdateCoroutine.
 */
public final class MainStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final MainFragment fragment;

    public MainStartupCoroutine(MainFragment mainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        MainFragment mainFragment = this.fragment;
        return new MainStartupCoroutine(mainFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The running object is a fresh copy bound to the same fragment, not this instance.
        MainStartupCoroutine mainStartupCoroutine = (MainStartupCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and invoke always returns Unit.INSTANCE.
        mainStartupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in on resumption.
        ResultKt.throwOnFailure(result);
        MainFragment mainFragment = this.fragment;

        // The update runs only when the stored marker differs from the version name and the network
        // is available.
        if (!Intrinsics.areEqual(mainFragment.getPrefMainStorage().getStartDBUpdate(), AppInfo.versionName(mainFragment.requireContext()))) {
            boolean shouldUpdate = NetworkState.isAvailable(mainFragment.requireContext(), false);

            if (shouldUpdate) {
                // requireContext() never returns null, so no null check is needed before building.
                Context appContext = mainFragment.requireContext();

                if (AppDatabase.instance == null) {
                    AppDatabase.instance = (AppDatabase) Room.databaseBuilder(appContext, AppDatabase.class, "main-db").build();
                }
                // Read back from the static field, so a database built by another caller is used
                // too.
                AppDatabase database = AppDatabase.instance;

                if (database != null) {
                    database.busDao();
                }

                // The marker is written only after busDao() returns. If an earlier step throws, the
                // next start compares again.
                mainFragment.getPrefMainStorage().setStartDBUpdate(AppInfo.versionName(mainFragment.requireContext()));
            }
        }

        // Example: a stored old id "r1" is copied to lastSaveRouteID and the old entry is set to
        // null, so on the next start this block is skipped.
        String oldLastRouteId = mainFragment.getPrefMainStorage().getOldLastRouteId();

        if (!(oldLastRouteId == null || oldLastRouteId.length() == 0)) {

            AppLog.debug("old lastSaveRouteID busnum 체크");

            // The old id is read again here, before the next line sets it to null.
            mainFragment.getPrefMainStorage().setLastSaveRouteID(mainFragment.getPrefMainStorage().getOldLastRouteId());
            mainFragment.getPrefMainStorage().setOldLastRouteId(null);
        }

        // Null once the fragment is detached. It is used only if no database exists yet, and then
        // checkNotNull throws NullPointerException.
        Context context = mainFragment.getContext();

        AppDatabase db1 = AppDatabase.instance;
        if (db1 == null) {
            Intrinsics.checkNotNull(context);
            db1 = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "main-db").build();
            AppDatabase.instance = db1;
        }
        AppDatabase db = db1;
        if (db != null) {
            db.busDao();
        }

        // The null continuation is replaced when launch calls create.
        MainUpdateCoroutine updateCoroutine = new MainUpdateCoroutine(mainFragment, null);

        AppLog.debug("db 카운트: null");
        // A new scope is made on each run, so the update job is not a child of this one.
        CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, updateCoroutine);

        return Unit.INSTANCE;
    }
}
