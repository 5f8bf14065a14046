/*
 * Each z-named override is final and only adapts: it wraps the given connection in a new
 * ApiConnection, or passes the status, exception or tracker straight through, then calls the
 * abstract method with the readable name. Subclasses implement only those abstract methods and
 * never see the connection type itself.
 */
package feature.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zac;

/**
 * Base of the calls in this package: Play services' public api-call base (zac), which a connection
 * (zabq) runs, under the method names the calls are written with. Each call sees the
 * connection as an ApiConnection.
 */
public abstract class ApiCall extends zac {
   public ApiCall(int type) {
      super(type);
   }

   public abstract boolean autoResolvesMissingFeatures(ApiConnection session);

   public abstract Feature[] getRequiredFeatures(ApiConnection session);

   public abstract void reportFailure(Status status);

   public abstract void reportException(RuntimeException exception);

   public abstract void run(ApiConnection session) throws DeadObjectException;

   public abstract void track(zaad tracker, boolean success);

   /** The failure status of a call whose remote side threw. */
   public static Status failureStatus(RemoteException exception) {
      // Uses the exception's localized message as the status message; that message may be null.
      return new Status(CommonStatusCodes.REMOTE_EXCEPTION, exception.getLocalizedMessage());
   }

   @Override
   public final boolean zaa(zabq connection) {
      // A new ApiConnection is made for every forwarded call, so nothing read from the connection
      // is kept between calls.
      return this.autoResolvesMissingFeatures(new ApiConnection(connection));
   }

   @Override
   public final Feature[] zab(zabq connection) {
      return this.getRequiredFeatures(new ApiConnection(connection));
   }

   @Override
   public final void zad(Status status) {
      this.reportFailure(status);
   }

   @Override
   public final void zae(Exception exception) {
      // Checked exceptions are wrapped so subclasses handle only RuntimeException; a
      // RuntimeException passes through unwrapped.
      this.reportException(exception instanceof RuntimeException ? (RuntimeException) exception : new RuntimeException(exception));
   }

   @Override
   public final void zaf(zabq connection) throws DeadObjectException {
      this.run(new ApiConnection(connection));
   }

   @Override
   public final void zag(zaad tracker, boolean success) {
      this.track(tracker, success);
   }
}
