package app.bus.ui;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.model.FavoriteData;
import com.obdelix.app.ui.MainFragment;

/**
 * Makes sure the shared database exists and calls k() on it. Then it launches RefreshMainCoroutine
 * with the same index.
 */
public final class FavoriteSaveCoroutine extends c5.h implements i5.c_2
{
    public final FavoriteData data;
    public final int index;
    public final MainFragment fragment;

    public FavoriteSaveCoroutine(MainFragment mainFragment, FavoriteData favoriteData, int i, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
        this.data = favoriteData;
        this.index = i;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        MainFragment mainFragment = this.fragment;
        FavoriteData favoriteData = this.data;
        int currentIndex = this.index;
        // Fragment, data and index are all carried into the new instance.
        return new FavoriteSaveCoroutine(mainFragment, favoriteData, currentIndex, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteSaveCoroutine) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        MainFragment mainFragment = this.fragment;

        Context context = mainFragment.k();
        if (AppDatabase.instance == null) {
            j5.k_2.c(context);
            AppDatabase.instance = (AppDatabase) U6.d_2.i(context, AppDatabase.class, "main-db").b();
        }
        AppDatabase db = AppDatabase.instance;

        if (db != null) {
            db.k();
        }
        int currentIndex = this.index;
        // The refresh is launched after db.k() returns, so it always follows that call.
        B6.z_2.k(B6.z_2.a(G6.o_2.a), null, new RefreshMainCoroutine(mainFragment, currentIndex, null), 3);

        return W4.n_2.a;
    }
}
