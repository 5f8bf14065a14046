/*
 * Coroutine body that only rethrows a failed resume result and returns Unit. DbInitTask launches
 * it on the main dispatcher after opening the database.
 */
package app.bus.ui;

import com.obdelix.app.ui.SearchDialogFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoOpSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Copied into each new instance by create, but never read by invokeSuspend.
   */
  public final SearchDialogFragment fragment;

  public NoOpSuspendTask(SearchDialogFragment fragment, Continuation completion){
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new NoOpSuspendTask(fragment, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((NoOpSuspendTask)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
