package feature.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskApiCalls;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/**
 * Any result or failure of the V2.e_2 method goes to the O2.h completer.
 */
public final class FeatureMethodCall extends p_2 {
   public final TaskCompletionSource completer;
   public final TaskApiCall method;
   public final StatusExceptionMapper holder;

   public FeatureMethodCall(int type, TaskApiCall method, TaskCompletionSource completer, StatusExceptionMapper holder) {
      super(type);
      this.completer = completer;
      this.method = method;
      this.holder = holder;
      // A type-2 call may not carry a method whose c flag is set. Every other combination is
      // accepted.
      if (type != 2 || !method.shouldAutoResolveMissingFeatures()) {
         return;
      }

      throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
   }

   @Override
   public final boolean a(l_2 session) {
      return this.method.shouldAutoResolveMissingFeatures();
   }

   @Override
   public final Feature[] b(l_2 session) {
      return (Feature[]) this.method.zab();
   }

   @Override
   public final void c(Status status) {
      ApiException failure;
      // A status with a non-null c field fails the completer with q2.k_2 instead of the plain
      // q2.e_2.
      if (status.getResolution() != null) {
         failure = new ResolvableApiException(status);
      } else {
         failure = new ApiException(status);
      }

      this.completer.trySetException(failure);
   }

   @Override
   public final void d(RuntimeException exception) {
      this.completer.trySetException(exception);
   }

   @Override
   public final void e(l_2 session) throws DeadObjectException {
      TaskCompletionSource completer = this.completer;

      try {
         TaskApiCall method = this.method;
         Api.Client client = session.b;
         TaskApiCalls.execute(method, client, completer);
      } catch (DeadObjectException exception) {
         throw exception;
      } catch (RemoteException exception) {
         this.c(p_2.g(exception));
      } catch (RuntimeException exception) {
         completer.trySetException(exception);
      }

   }

   @Override
   public final void f(zaad tracker, boolean success) {
      // Records this completer's success flag in tracker.c, then attaches a q2.d_2 listener to the
      // completer's task through the O2.i_2.a executor.
      Boolean result = success;
      TaskCompletionSource completer = this.completer;
      TaskApiCalls.track(tracker, completer, result);
   }
}
