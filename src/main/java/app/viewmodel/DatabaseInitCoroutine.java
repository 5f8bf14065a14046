/*
 * Coroutine body launched by BusListViewModel.loadRoute. When AppDatabase.instance is still null,
 * it builds the shared Room database named main-db from the owner's context. Then, for a non-null
 * route id, it asks that database for its bus DAO. create copies owner and route id into a fresh
 * instance per launch, and invoke runs that copy's body at once with Unit, returning Unit.
 */
package app.viewmodel;

import androidx.room.Room;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;


public final class DatabaseInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BusListViewModel owner;
    public final String routeId;

    public DatabaseInitCoroutine(BusListViewModel owner, String routeId, Continuation continuation) {
        // Arity 2 matches Function2's scope and completion arguments.
        super(2 , continuation);
        this.owner = owner;
        this.routeId = routeId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        Context context = this.owner.context;
        // The built database is stored in the static instance, so later launches reuse it.
        if (AppDatabase.instance == null) {
            Intrinsics.checkNotNull(context);
            AppDatabase.instance = (AppDatabase) Room.databaseBuilder(context , AppDatabase.class, "main-db").build();
        }
        AppDatabase appDatabase = AppDatabase.instance;
        if (this.routeId != null && appDatabase != null) {
            appDatabase.busDao();
        }
        return Unit.INSTANCE;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DatabaseInitCoroutine(this.owner, this.routeId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call gets its own copy bound to the given completion continuation.
        DatabaseInitCoroutine coroutine = (DatabaseInitCoroutine)create((CoroutineScope)scope, (Continuation)completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }
}
