/*
 * onReceive checks the package extra, builds one InstallState from the intent with the registry's
 * logger, and hands that same object to every listener.
 */
package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.listener.StateUpdatedListener;

import java.util.ArrayList;

/**
 * AppUpdateRegistry's receiver of Play's install-status broadcasts (Play Core's own receiver is
 * package-private). A broadcast for this app becomes an InstallState that each registered listener
 * gets; broadcasts for other packages are ignored.
 */
public final class InstallStateReceiver extends BroadcastReceiver {
    public final AppUpdateRegistry registry;

    /** kind is not read: this receiver has one behaviour. */
    public InstallStateReceiver(int kind, AppUpdateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, which never equals the package name, so such broadcasts are
        // dropped too.
        if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
            return;
        }
        InstallState state = InstallState.zzb(intent, registry.logger);
        // Looping over a copy means a listener that registers or unregisters during its callback
        // cannot change this loop.
        for (Object listener : new ArrayList(registry.listeners)) {
            ((StateUpdatedListener) listener).onStateUpdate(state);
        }
    }
}
