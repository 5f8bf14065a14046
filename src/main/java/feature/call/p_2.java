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
 * (zabq) runs, under the short method names the calls are written with. Each call sees the
 * connection as an l_2.
 */
public abstract class p_2 extends zac {
   public p_2(int type) {
      super(type);
   }

   public abstract boolean a(l_2 session);

   public abstract Feature[] b(l_2 session);

   public abstract void c(Status status);

   public abstract void d(RuntimeException exception);

   public abstract void e(l_2 session) throws DeadObjectException;

   public abstract void f(zaad tracker, boolean success);

   /** The failure status of a call whose remote side threw. */
   public static Status g(RemoteException exception) {
      return new Status(CommonStatusCodes.REMOTE_EXCEPTION, exception.getLocalizedMessage());
   }

   @Override
   public final boolean zaa(zabq connection) {
      return this.a(new l_2(connection));
   }

   @Override
   public final Feature[] zab(zabq connection) {
      return this.b(new l_2(connection));
   }

   @Override
   public final void zad(Status status) {
      this.c(status);
   }

   @Override
   public final void zae(Exception exception) {
      this.d(exception instanceof RuntimeException ? (RuntimeException) exception : new RuntimeException(exception));
   }

   @Override
   public final void zaf(zabq connection) throws DeadObjectException {
      this.e(new l_2(connection));
   }

   @Override
   public final void zag(zaad tracker, boolean success) {
      this.f(tracker, success);
   }
}
