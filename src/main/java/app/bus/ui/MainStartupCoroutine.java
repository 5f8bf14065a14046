package app.bus.ui;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.MainFragment;
import com.google.android.gms.internal.measurement.t1;

import util.AppLog;

/**
 * Startup order: a conditional database update, then moving an old route id, then db.k(), then
 * launching MainUpdateCoroutine.
 */
public final class MainStartupCoroutine extends c5.h implements i5.c_2
{
    public final MainFragment fragment;

    public MainStartupCoroutine(MainFragment mainFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        MainFragment mainFragment = this.fragment;
        return new MainStartupCoroutine(mainFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainStartupCoroutine mainStartupCoroutine = (MainStartupCoroutine) create((B6.w_2) obj, (a5.d_2) obj2);
        W4.n_2 unit = W4.n_2.a;
        // The result of invokeSuspend is discarded, and invoke always returns W4.n_2.a.
        mainStartupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        MainFragment mainFragment = this.fragment;

        // The update runs only when the stored marker differs from t1.l(R()) and t1.E(R(), false)
        // is true.
        if (!j5.k_2.a(mainFragment.getPrefMainStorage().getStartDBUpdate(), t1.l(mainFragment.R()))) {
            boolean shouldUpdate = t1.E(mainFragment.R(), false);

            if (shouldUpdate) {
                Context appContext = mainFragment.R();

                if (AppDatabase.instance == null) {
                    AppDatabase.instance = (AppDatabase) U6.d_2.i(appContext, AppDatabase.class, "main-db").b();
                }
                AppDatabase dbAdapter = AppDatabase.instance;

                if (dbAdapter != null) {
                    dbAdapter.k();
                }

                // The marker is written only after k() returns. If an earlier step throws, the
                // next start compares again.
                mainFragment.getPrefMainStorage().setStartDBUpdate(t1.l(mainFragment.R()));
            }
        }

        String oldLastRouteId = mainFragment.getPrefMainStorage().getOldLastRouteId();

        // A null or empty old id means there is nothing to move.
        if (!(oldLastRouteId == null || oldLastRouteId.length() == 0)) {

            AppLog.debug("old lastSaveRouteID busnum 체크");

            // The id is copied before the old one is cleared, so it is never lost between the two
            // writes, and later starts skip this branch.
            mainFragment.getPrefMainStorage().setLastSaveRouteID(mainFragment.getPrefMainStorage().getOldLastRouteId());
            mainFragment.getPrefMainStorage().setOldLastRouteId(null);
        }

        Context context = mainFragment.k();

        AppDatabase db1 = AppDatabase.instance;
        if (db1 == null) {
            j5.k_2.c(context);
            db1 = (AppDatabase) U6.d_2.i(context, AppDatabase.class, "main-db").b();
            AppDatabase.instance = db1;
        }
        AppDatabase db = db1;
        if (db != null) {
            db.k();
        }

        MainUpdateCoroutine originalCoroutine = new MainUpdateCoroutine(mainFragment, null);

        AppLog.debug("db 카운트: null");
        B6.w_2 s = B6.z_2.a(G6.o_2.a);
        B6.z_2.k(
            s,
            null,
            originalCoroutine, 3
        );

        return W4.n_2.a;
    }
}
