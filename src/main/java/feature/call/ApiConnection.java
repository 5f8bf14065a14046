/*
 * Reads both references once, in the constructor. ApiCall builds a new one for every call it
 * forwards, so each wrapper reflects the connection at that moment.
 */
package feature.call;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zabq;

import java.util.Map;

/**
 * What a call of this package reads from the connection (zabq) that runs it: the connected client
 * and the connection's map of registered listeners.
 */
public final class ApiConnection {
   public final Api.Client client;
   public final Map listeners;

   public ApiConnection(zabq connection) {
      this.client = connection.zaf();
      this.listeners = connection.zah();
   }
}
