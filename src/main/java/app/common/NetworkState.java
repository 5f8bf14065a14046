/*
 * Asks the ConnectivityManager for the active network and reports it as online when it is
 * connected or still connecting.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** Whether the device is online; when it is not, the toast the screens show can be shown too. */
public final class NetworkState {
    private NetworkState() {
    }

    public static boolean isAvailable(Context context, boolean showToast) {
        // A null context gives false, and no toast is shown.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that is still connecting already counts as online.
        boolean connected = network != null && network.isConnectedOrConnecting();
        // The toast appears only when showToast is true and the device is offline.
        if (!connected && showToast) {
            Toast.makeText(context, "네트워크에 연결할 수 없습니다.  \n다시 연결하시기 바랍니다.", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
