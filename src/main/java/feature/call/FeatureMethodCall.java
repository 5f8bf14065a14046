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

/**
 * Any result or failure of the TaskApiCall method goes to the TaskCompletionSource completer.
 */
public final class FeatureMethodCall extends ApiCall {
   public final TaskCompletionSource completer;
   public final TaskApiCall method;
   public final StatusExceptionMapper exceptionMapper;

   public FeatureMethodCall(int type, TaskApiCall method, TaskCompletionSource completer, StatusExceptionMapper exceptionMapper) {
      super(type);
      this.completer = completer;
      this.method = method;
      this.exceptionMapper = exceptionMapper;
      // A type-2 call may not carry a method whose shouldAutoResolveMissingFeatures flag is set.
      // Every other combination is accepted.
      if (type != 2 || !method.shouldAutoResolveMissingFeatures()) {
         return;
      }

      throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
   }

   @Override
   public final boolean autoResolvesMissingFeatures(ApiConnection session) {
      return this.method.shouldAutoResolveMissingFeatures();
   }

   @Override
   public final Feature[] getRequiredFeatures(ApiConnection session) {
      return this.method.zab();
   }

   @Override
   public final void reportFailure(Status status) {
      ApiException failure;
      // A status with a non-null resolution fails the completer with ResolvableApiException instead
      // of the plain ApiException.
      if (status.getResolution() != null) {
         failure = new ResolvableApiException(status);
      } else {
         failure = new ApiException(status);
      }

      this.completer.trySetException(failure);
   }

   @Override
   public final void reportException(RuntimeException exception) {
      this.completer.trySetException(exception);
   }

   @Override
   public final void run(ApiConnection session) throws DeadObjectException {
      TaskCompletionSource completer = this.completer;

      try {
         TaskApiCall method = this.method;
         Api.Client client = session.client;
         TaskApiCalls.execute(method, client, completer);
      } catch (DeadObjectException exception) {
         throw exception;
      } catch (RemoteException exception) {
         this.reportFailure(ApiCall.failureStatus(exception));
      } catch (RuntimeException exception) {
         completer.trySetException(exception);
      }

   }

   @Override
   public final void track(zaad tracker, boolean success) {
      // Records this completer's success flag in the tracker, then attaches the tracker's
      // OnCompleteListener to the completer's task through the TaskExecutors.MAIN_THREAD executor.
      Boolean result = success;
      TaskCompletionSource completer = this.completer;
      TaskApiCalls.track(tracker, completer, result);
   }
}
