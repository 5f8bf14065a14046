/*
 * Receives the clicked view and that row's BusNumDetail from a bus number list.
 */
package app.bus.ui;

import android.view.View;

import com.obdelix.app.model.BusNumDetail;

public interface BusNumClickCallback {
    void onBusNumClick(View view, BusNumDetail busNumDetail);
}
