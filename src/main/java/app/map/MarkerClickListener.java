/*
 * Relies on the fragment's stations list and the marker snippets staying in step. Each snippet
 * must parse as an int that indexes into that list.
 */
package app.map;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obdelix.app.model.StationSearchName;
import com.obdelix.app.ui.LocationFragment;

import app.viewmodel.BusListViewModel;

/**
 * Tap on a stop's info window on the nearby-stops map. The marker's snippet is the stop's index in
 * the fragment's stations. The stop is chosen as in the station search (ResultClickListener): the
 * map closes, the stop is published as the selected station, marked as found by a search, and its
 * linked route, when it has one, is loaded; the main screen then shows the stop's arrivals.
 */
public final class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final LocationFragment fragment;

    public MarkerClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // A snippet that is not a number throws NumberFormatException, and an index outside the
        // list makes get throw.
        StationSearchName station = (StationSearchName) fragment.stations.get(Integer.parseInt(marker.getSnippet()));
        // The map screen is left before the view model is updated.
        NavHostFragment.findNavController(fragment).popBackStack();
        BusListViewModel viewModel = fragment.getViewModel();
        viewModel.selectedStationLive.setValue(station);
        viewModel.stationPending = true;
        String linkRouteId = station.getLinkRouteId();
        // A null or empty link id loads no route, and only the stop is selected.
        if (linkRouteId != null && linkRouteId.length() != 0) {
            viewModel.loadRoute(linkRouteId);
        }
    }
}
