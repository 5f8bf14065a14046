package app.bus.ui;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.SearchDialogFragment;

/**
 * Makes sure the shared AppDatabase.instance exists and calls k() on it, then launches
 * LoadBusListCoroutine for this fragment.
 */
public final class InitDatabaseCoroutine extends c5.h implements i5.c_2
{
    public final SearchDialogFragment fragment;

    public InitDatabaseCoroutine(SearchDialogFragment searchDialogFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = searchDialogFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new InitDatabaseCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitDatabaseCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        SearchDialogFragment searchDialogFragment = this.fragment;
        Context context = searchDialogFragment.k();
        // The "main-db" instance is built on first use only. Every later caller reuses the stored
        // instance.
        if (AppDatabase.instance == null) {
            j5.k_2.c(context);
            AppDatabase.instance = (AppDatabase) U6.d_2.i(context, AppDatabase.class, "main-db").b();
        }
        AppDatabase db = AppDatabase.instance;
        // The cursor holder stays empty, so the loader job finds no cursor.
        LoadBusListCoroutine job = new LoadBusListCoroutine(null, searchDialogFragment, new j5.w_2());
        if (db != null) {
            db.k();
        }
        B6.Q_2 scope = B6.Q_2.a;
        // The loader is launched only after db.k() has returned.
        B6.z_2.k(scope, G6.o_2.a, job, 2);
        return W4.n_2.a;
    }
}
