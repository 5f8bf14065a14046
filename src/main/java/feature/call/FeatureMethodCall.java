package feature.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

/**
 * Any result or failure of the V2.e_2 method goes to the O2.h completer.
 */
public final class FeatureMethodCall extends p_2 {
   public final O2.h completer;
   public final V2.e_2 method;
   public final k1.d_2 holder;

   public FeatureMethodCall(int type, V2.e_2 method, O2.h completer, k1.d_2 holder) {
      super(type);
      this.completer = completer;
      this.method = method;
      this.holder = holder;
      // A type-2 call may not carry a method whose c flag is set. Every other combination is
      // accepted.
      if (type != 2 || !method.c) {
         return;
      }

      throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
   }

   @Override
   public final boolean a(l_2 session) {
      return this.method.c;
   }

   @Override
   public final p2.d_2[] b(l_2 session) {
      return (p2.d_2[]) this.method.d;
   }

   @Override
   public final void c(Status status) {
      q2.e_2 failure;
      // A status with a non-null c field fails the completer with q2.k_2 instead of the plain
      // q2.e_2.
      if (status.c != null) {
         failure = new q2.k_2(status);
      } else {
         failure = new q2.e_2(status);
      }

      this.completer.b(failure);
   }

   @Override
   public final void d(RuntimeException exception) {
      this.completer.b(exception);
   }

   @Override
   public final void e(l_2 session) throws DeadObjectException {
      O2.h completer = this.completer;

      try {
         V2.e_2 method = this.method;
         q2.c_2 client = session.b;
         ((i_2) ((V2.e_2) method.e).d).accept(client, completer);
      } catch (DeadObjectException exception) {
         throw exception;
      } catch (RemoteException exception) {
         this.c(p_2.g(exception));
      } catch (RuntimeException exception) {
         completer.b(exception);
      }

   }

   @Override
   public final void f(q2.d_2 tracker, boolean success) {
      // Records this completer's success flag in tracker.c, then attaches a q2.d_2 listener to the
      // completer's task through the O2.i_2.a executor.
      Map calls = (Map) tracker.c;
      Boolean result = success;
      O2.h completer = this.completer;
      calls.put(completer, result);
      q2.d_2 listener = new q2.d_2(tracker, 2, completer);
      O2.p_2 task = completer.a;
      F1.r_2 executor = O2.i_2.a;
      O2.l_2 completion = new O2.l_2(executor, listener);
      task.b.d(completion);
      task.p();
   }
}
