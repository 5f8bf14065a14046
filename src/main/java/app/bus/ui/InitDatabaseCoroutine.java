/*
 * Prepares the search dialog's list in two steps: database setup here, then the list loader on the
 * main dispatcher, where the loader changes the fragment's adapter and RecyclerView.
 */
package app.bus.ui;

import androidx.room.Room;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.SearchDialogFragment;

/**
 * Makes sure the shared AppDatabase.instance exists and calls busDao() on it, then launches
 * LoadBusListCoroutine for this fragment.
 */
public final class InitDatabaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * The search dialog whose adapter and binding the loader job reads.
     */
    public final SearchDialogFragment fragment;

    public InitDatabaseCoroutine(SearchDialogFragment searchDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = searchDialogFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Launch calls this, so each run gets a fresh copy bound to the same fragment.
        return new InitDatabaseCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitDatabaseCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SearchDialogFragment searchDialogFragment = this.fragment;
        // Null once the fragment is detached, and used only when the database must still be built.
        Context context = searchDialogFragment.getContext();
        // Shared lazy creation of the Room database named "main-db". A null context here makes
        // checkNotNull throw NullPointerException.
        if (AppDatabase.instance == null) {
            Intrinsics.checkNotNull(context);
            AppDatabase.instance = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "main-db").build();
        }
        AppDatabase db = AppDatabase.instance;
        // The cursor holder stays empty, so the loader job finds no cursor.
        LoadBusListCoroutine job = new LoadBusListCoroutine(null, searchDialogFragment, new Ref.ObjectRef());
        if (db != null) {
            db.busDao();
        }
        // GlobalScope ties the loader to no lifecycle, so it is not cancelled when the dialog
        // closes. Launch builds the running copy through create, and that copy keeps the same
        // holder.
        GlobalScope scope = GlobalScope.INSTANCE;
        // The loader is launched only after db.busDao() has returned.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
