/*
 * Defines a type-4 call that completes its task with false once the session's listeners map has no
 * entry under the null key, after removing that key. Both feature queries and removeListener throw
 * ClassCastException when such an entry exists. run turns remote failures into failure statuses on
 * the task, and a DeadObjectException is also rethrown after being reported. Other runtime
 * exceptions fail the task directly.
 */
package feature.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterListenerCall extends ApiCall {
   /**
    * Tasks complete only once, so trySet calls made after the first result or failure return false
    * and change nothing.
    */
   public final TaskCompletionSource completer;

   public UnregisterListenerCall(TaskCompletionSource completer) {
      super(4);
      this.completer = completer;
   }

   @Override
   public final boolean autoResolvesMissingFeatures(ApiConnection session) {
      // An entry under the null key in session.listeners makes this throw ClassCastException. Otherwise it
      // returns false.
      if (session.listeners.get(null) != null) {
         throw new ClassCastException();
      }
      return false;
   }

   @Override
   public final Feature[] getRequiredFeatures(ApiConnection session) {
      // Same null-key check as in autoResolvesMissingFeatures. With no entry, no feature list is returned.
      if (session.listeners.get(null) != null) {
         throw new ClassCastException();
      }
      return null;
   }

   @Override
   public final void reportFailure(Status status) {
      this.completer.trySetException(new ApiException(status));
   }

   @Override
   public final void reportException(RuntimeException exception) {
      this.completer.trySetException(exception);
   }

   @Override
   public final void run(ApiConnection session) throws DeadObjectException {
      try {
         this.removeListener(session);
      } catch (DeadObjectException exception) {
         this.reportFailure(ApiCall.failureStatus(exception));
         throw exception;
      } catch (RemoteException exception) {
         this.reportFailure(ApiCall.failureStatus(exception));
      } catch (RuntimeException exception) {
         this.completer.trySetException(exception);
      }

   }

   /**
    * Left empty, so no tracker listener is attached to this call's task.
    */
   @Override
   public final void track(zaad tracker, boolean success) {
   }

   /**
    * remove(null) deletes the null-key entry before the check, so an existing entry is gone even
    * though this call then throws.
    */
   public final void removeListener(ApiConnection session) throws RemoteException {
      if (session.listeners.remove(null) != null) {
         throw new ClassCastException();
      } else {
         Boolean result = Boolean.FALSE;
         this.completer.trySetResult(result);
      }
   }
}
