package app.bus.ui;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.SettingFragment;

/**
 * Calls k() on the given database when it is non-null, then launches SettingRefreshCoroutine. A
 * null database skips only the first step.
 */
public final class DatabaseUpdateCoroutine extends c5.h implements i5.c_2
{
    public final AppDatabase database;
    public final SettingFragment fragment;

    public DatabaseUpdateCoroutine(AppDatabase newDB, SettingFragment fragment, a5.d_2 continuation) {
        super(2, continuation);
        this.database = newDB;
        this.fragment = fragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        AppDatabase db1 = this.database;
        SettingFragment settingFragment = this.fragment;
        return new DatabaseUpdateCoroutine(db1, settingFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DatabaseUpdateCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        if (database != null) {
            database.k();
        }

        B6.w_2 scope = B6.z_2.a(G6.o_2.a);
        // UI 작업이므로 메인 스레드 사용

        B6.z_2.k(
            scope,
            null,
            new SettingRefreshCoroutine(this.fragment, null),
            3
        );

        return W4.n_2.a;
    }
}
