/*
 * Tracks a set of install-status listeners and keeps one broadcast receiver for the install-status
 * action registered on the application context only while that set has entries. Callers change the
 * listeners set and then call updateReceiver, which registers or unregisters to match. The
 * receiver field is the shared state that stops a second registration.
 */
package app.install;

import com.google.android.play.core.appupdate.internal.zzm;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public final class AppUpdateRegistry {
   public final zzm logger;
   public final IntentFilter filter;
   public final HashSet listeners;
   public final Context context;
   /**
    * Non-null exactly while a receiver is registered by updateReceiver; both branches there set or
    * clear it together with the registration.
    */
   public InstallStateReceiver receiver;

   public AppUpdateRegistry(Context context) {
      zzm logger = new zzm("AppUpdateListenerRegistry");
      IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
      this.listeners = new HashSet();
      this.receiver = null;
      this.logger = logger;
      this.filter = filter;
      // Falls back to the given context when getApplicationContext returns null, so the stored
      // context is non-null for any non-null argument.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext == null) {
         applicationContext = context;
      }

      this.context = applicationContext;
   }

   public final void updateReceiver() {
      HashSet listeners = this.listeners;
      boolean hasListeners = !listeners.isEmpty();
      Context context = this.context;
      IntentFilter filter;
      if (hasListeners && this.receiver == null) {
         InstallStateReceiver receiver = new InstallStateReceiver(11, this);
         this.receiver = receiver;
         // From API 33 the receiver is registered with Context.RECEIVER_EXPORTED. Earlier
         // versions use the two-argument overload.
         if (Build.VERSION.SDK_INT >= 33) {
            filter = this.filter;
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
         } else {
            filter = this.filter;
            context.registerReceiver(receiver, filter);
         }
      }

      // Rechecked after the registration branch, so a call made with an empty set unregisters any
      // current receiver and clears the field, letting a later call register a fresh one.
      if (listeners.isEmpty()) {
         InstallStateReceiver receiver = this.receiver;
         if (receiver != null) {
            context.unregisterReceiver(receiver);
            this.receiver = null;
         }
      }

   }
}
