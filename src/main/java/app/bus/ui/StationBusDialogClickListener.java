/*
 * Reacts to clicks in the station bus dialog by navigating, opening another app, reloading or
 * changing favorites. The station, route and favorite state are read from the fragment's view
 * models at click time, not when the listener is built, so one instance follows later selection
 * changes. The favorite branch calls updateStationStates after each of its outcomes.
 */
package app.bus.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obdelix.app.R;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.Station;
import com.obdelix.app.ui.StationBusDialogFragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * One listener per dialog control, told apart by action: 0, 2 and 3 go through its NavController,
 * 1 opens the subway search, 4 reloads the station's buses, and any other value toggles the
 * favorite for the current route and station.
 */
public final class StationBusDialogClickListener implements View.OnClickListener {
    public final int action;
    public final StationBusDialogFragment fragment;

    public StationBusDialogClickListener(StationBusDialogFragment stationBusDialogFragment, int action) {
        this.action = action;
        this.fragment = stationBusDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        StationBusDialogFragment stationBusDialogFragment;
        switch (action) {
            case 0:
                stationBusDialogFragment = this.fragment;
                NavHostFragment.findNavController(stationBusDialogFragment).navigate(R.id.action_mise_fragment, null);
                return;
            case 1:
                stationBusDialogFragment = this.fragment;
                Context context = stationBusDialogFragment.requireContext();
                // The station name becomes the search term; a missing station or name gives an
                // empty term.
                Station station = stationBusDialogFragment.getShareViewModel().selectedStationLive.getValue();
                String value = station != null ? station.name : null;
                // Open the subway app, or its store page when it is not installed
                try {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("example.subway://?searchStation=" + (value != null ? value : "")));
                        // NEW_TASK lets startActivity run even when the context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.subway"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                stationBusDialogFragment = this.fragment;
                NavHostFragment.findNavController(stationBusDialogFragment).popBackStack();
                return;
            case 3:
                stationBusDialogFragment = this.fragment;
                NavHostFragment.findNavController(stationBusDialogFragment).navigate(R.id.action_favorite_dialog_fragment, null);
                return;
            case 4:
                stationBusDialogFragment = this.fragment;
                stationBusDialogFragment.loadStationBus();
                return;
            default:
                stationBusDialogFragment = this.fragment;
                // getContext rather than requireContext, so a click after the fragment is detached
                // does nothing instead of throwing.
                Context ctx = stationBusDialogFragment.getContext();
                if (ctx != null) {
                    // The toggle needs both a selected route detail and a selected station; either
                    // being null ends the click silently.
                    BusNumDetail detail = stationBusDialogFragment.getShareViewModel().selectedDetailLive.getValue();
                    if (detail != null) {
                        Station station2 = stationBusDialogFragment.getShareViewModel().selectedStationLive.getValue();
                        if (station2 != null) {
                            // An existing favorite is removed; otherwise addFavorite's result
                            // picks the toast, and false leads to the message about the 20-item
                            // limit.
                            if (stationBusDialogFragment.favoriteViewModel.getValue().isFavorite(detail, station2)) {
                                stationBusDialogFragment.favoriteViewModel.getValue().removeFavorite(detail, station2);
                                Toast.makeText(ctx, "즐겨찾기 해제되었습니다.", Toast.LENGTH_SHORT).show();
                            } else if (stationBusDialogFragment.favoriteViewModel.getValue().addFavorite(detail, station2)) {
                                Toast.makeText(ctx, "즐겨찾기에 추가되었습니다.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ctx, "즐겨찾기는 20개까지만 가능합니다.", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after all three outcomes, whether or not the favorite set
                            // changed.
                            stationBusDialogFragment.updateStationStates();
                        }
                    }
                }
                return;
        }
    }
}
