/*
 * Acts as a Kotlin one-argument function whose behaviour is chosen by kind, with first and second
 * holding captured objects. Kind 0 takes a PendingIntentState. When its status is 2 and it carries
 * a pending intent that has not been handled, it launches that intent sender from the activity
 * with the activity's request code, printing and swallowing any failure. Other kinds take a
 * BusNumAtStation and try to fill in its missing bus number from the route id, using the dialog
 * fragment's shared view model. They report whether the number is still unresolved.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.ui.StationBusDialogFragment;
import com.obdelix.ichbus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import util.AppLog;

import app.install.PendingIntentState;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Kind 0 handles an update-check result and returns Unit.INSTANCE. Any other kind tests a BusNumAtStation
 * and returns a Boolean.
 */
public final class ResultCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public ResultCallback(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        boolean result = true;
        switch (this.kind) {
            case 0:
                PendingIntentState state = (PendingIntentState) argument;
                MainActivity mainActivity = (MainActivity) this.first;
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                // second is a Lazy whose value is the AppUpdateManager. It is resolved only inside
                // the try, once an update can actually start.
                kotlin.Lazy managerLazy = (kotlin.Lazy) this.second;
                int status = state.status;
                // Only status 2 with a non-null state.pendingIntent can start the update flow.
                if (status == 2) {
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                    if (state.pendingIntent != null) {
                        AppLog.log(" appUpdateInfo Request the update ");
                        try {
                            AppUpdateManager manager = (AppUpdateManager) managerLazy.getValue();
                            int requestCode = mainActivity.getRequestCode();
                            // Calling getClass on a null manager throws NullPointerException,
                            // which the catch below swallows.
                            manager.getClass();
                            AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                            // Setting state.handled before launching ensures one state object starts the
                            // intent sender at most once.
                            if (state.pendingIntent != null && !state.handled) {
                                state.handled = true;
                                mainActivity.startIntentSenderForResult(state.pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0, null);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            default:
                BusNumAtStation station = (BusNumAtStation) argument;
                // Returns false without a lookup when the number is already known or there is no
                // route id to look it up by.
                if (!station.num.isEmpty() || station.route_id.isEmpty()) {
                    result = false;
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("선택정류장 체크: ");
                    sb.append(station.num);
                    sb.append(", ");
                    sb.append(station.route_id);
                    AppLog.logFor((CoroutineScope) this.first, sb.toString());
                    BusNum num = ((StationBusDialogFragment) this.second).getShareViewModel().findRoute(station.route_id);
                    // A found route copies its number into the argument and returns false. With no
                    // match, result stays true: e.g. num "" with an unknown route_id gives true.
                    if (num != null) {
                        station.num = num.num;
                        result = false;
                    }
                }
                return Boolean.valueOf(result);
        }
        return Unit.INSTANCE;
    }
}
