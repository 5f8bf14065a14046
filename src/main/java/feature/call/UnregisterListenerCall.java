package feature.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterListenerCall extends p_2 {
   public final TaskCompletionSource completer;

   public UnregisterListenerCall(TaskCompletionSource completer) {
      super(4);
      this.completer = completer;
   }

   @Override
   public final boolean a(l_2 session) {
      // An entry under the null key in session.f makes this throw ClassCastException. Otherwise it
      // returns false.
      if (session.f.get(null) != null) {
         throw new ClassCastException();
      }
      return false;
   }

   @Override
   public final Feature[] b(l_2 session) {
      // Same null-key check as in a. With no entry, no feature list is returned.
      if (session.f.get(null) != null) {
         throw new ClassCastException();
      }
      return null;
   }

   @Override
   public final void c(Status status) {
      this.completer.trySetException(new ApiException(status));
   }

   @Override
   public final void d(RuntimeException exception) {
      this.completer.trySetException(exception);
   }

   @Override
   public final void e(l_2 session) throws DeadObjectException {
      try {
         this.removeListener(session);
      } catch (DeadObjectException exception) {
         this.c(p_2.g(exception));
         throw exception;
      } catch (RemoteException exception) {
         this.c(p_2.g(exception));
      } catch (RuntimeException exception) {
         this.completer.trySetException(exception);
      }

   }

   /**
    * Nothing is recorded in the tracker for this call.
    */
   @Override
   public final void f(zaad tracker, boolean success) {
   }

   public final void removeListener(l_2 session) throws RemoteException {
      // Removes the null key. If nothing was mapped to it, the call completes with FALSE.
      if (session.f.remove(null) != null) {
         throw new ClassCastException();
      } else {
         Boolean result = Boolean.FALSE;
         this.completer.trySetResult(result);
      }
   }
}
