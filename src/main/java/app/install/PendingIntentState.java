/*
 * Pairs a status code with the fifth constructor argument as its pending intent, and adds a
 * mutable handled flag that starts false.
 */
package app.install;

import android.app.PendingIntent;

public final class PendingIntentState {
   public boolean handled = false;
   public final int status;
   public final PendingIntent pendingIntent;

   public PendingIntentState(int status, long value, long otherValue, PendingIntent firstIntent,
         PendingIntent pendingIntent, PendingIntent thirdIntent, PendingIntent fourthIntent) {
      this.status = status;
      this.pendingIntent = pendingIntent;
   }
}
