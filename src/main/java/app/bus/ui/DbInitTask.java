/*
 * Coroutine body launched by the search text watcher. It makes sure the shared Room database
 * singleton exists and takes its bus DAO. It then launches NoOpSuspendTask on the main dispatcher.
 * The search text holder is copied into each new instance that create makes, but invokeSuspend
 * never reads it.
 */
package app.bus.ui;

import android.content.Context;

import com.obdelix.app.db.AppDatabase;
import com.obdelix.app.ui.SearchDialogFragment;

import androidx.room.Room;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DbInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public final SearchDialogFragment fragment;
  /**
   * Holds the search text captured when the watcher launched this task.
   */
  public final Ref.ObjectRef query;

  public DbInitTask(Continuation $completion, SearchDialogFragment fragment, Ref.ObjectRef query){
    super(2, $completion);
    this.fragment = fragment;
    this.query = query;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    ResultKt.throwOnFailure($result);
    SearchDialogFragment fragment = this.fragment;
    Context context = fragment.getContext();
    // Lazy creation needs a non-null context; a detached fragment makes checkNotNull throw.
    if (AppDatabase.instance == null) {
      Intrinsics.checkNotNull(context);
      AppDatabase.instance = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "main-db").build();
    }

    AppDatabase appDatabase = AppDatabase.instance;
    if (appDatabase != null) {
      appDatabase.busDao();
    }
    // launch returns immediately, and this body does not wait for the main-thread task.
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT, new NoOpSuspendTask(fragment, null));
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    DbInitTask task = new DbInitTask(completion, fragment, this.query);
    return (Continuation)task;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((DbInitTask)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
