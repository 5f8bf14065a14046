/*
 * The job holds the fragment, a favorite record and an index. The index becomes the mode of
 * RefreshMainCoroutine, which passes it to MainFragment.handleFavorite with a null second argument
 * on a main-dispatcher scope.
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
import com.obdelix.app.model.FavoriteData;
import com.obdelix.app.ui.MainFragment;

/**
 * Makes sure the shared database exists and calls busDao() on it. Then it launches RefreshMainCoroutine
 * with the same index.
 */
public final class FavoriteSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final FavoriteData data;
    /**
     * Passed on unchanged as the refresh job's mode.
     */
    public final int index;
    public final MainFragment fragment;

    public FavoriteSaveCoroutine(MainFragment mainFragment, FavoriteData favoriteData, int index, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
        this.data = favoriteData;
        this.index = index;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        MainFragment mainFragment = this.fragment;
        FavoriteData favoriteData = this.data;
        int currentIndex = this.index;
        // Launch calls this, so each run works on a copy holding the same fragment, favorite and
        // index.
        return new FavoriteSaveCoroutine(mainFragment, favoriteData, currentIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FavoriteSaveCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in on resumption.
        ResultKt.throwOnFailure(result);
        MainFragment mainFragment = this.fragment;

        // getContext() returns null once the fragment is detached, and that matters only when the
        // database still has to be built.
        Context context = mainFragment.getContext();
        // Lazy creation of the shared Room database named "main-db". With no instance yet and a
        // null context, checkNotNull throws NullPointerException before anything is built.
        if (AppDatabase.instance == null) {
            Intrinsics.checkNotNull(context);
            AppDatabase.instance = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "main-db").build();
        }
        // Read back from the static field, so a database built by another caller is used too.
        AppDatabase db = AppDatabase.instance;

        if (db != null) {
            db.busDao();
        }
        int currentIndex = this.index;
        // The refresh is launched after db.busDao() returns, so it always follows that call.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshMainCoroutine(mainFragment, currentIndex, null));

        return Unit.INSTANCE;
    }
}
