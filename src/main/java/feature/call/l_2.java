package feature.call;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zabq;

import java.util.Map;

/**
 * What a call of this package reads from the connection (zabq) that runs it: the connected client
 * and the connection's map of registered listeners.
 */
public final class l_2 {
   public final Api.Client b;
   public final Map f;

   public l_2(zabq connection) {
      this.b = connection.zaf();
      this.f = connection.zah();
   }
}
