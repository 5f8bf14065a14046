/*
 * Turns a tap on a stop marker's info window into a stop selection. It reads the route detail from
 * the fragment's view model and picks the direction list and the index that the snippet encodes.
 * It then pops the map off the back stack and hands the stop to selectStation.
 */
package maplistener;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.ui.InfoFragment;

import java.util.ArrayList;

/**
 * Tap on a stop's info window on the route map (kind 14). The marker's snippet names the stop:
 * "1,i" is entry i of the first direction's list, "2,i" of the second. As a tap on the stop in the
 * route list does, the stop becomes the selected station; the map closes, so the main screen shows
 * the stop's arrivals.
 */
public final class MapClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final int kind;
    public final InfoFragment fragment;

    public MapClickListener(int kind, InfoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        BusRoute_Updown route = fragment.getViewModel().routeDetailLive.getValue();
        // The tap is ignored until the route detail has loaded, and the map stays open.
        if (route == null) {
            return;
        }
        String[] listAndIndex = marker.getSnippet().split(",");
        // Only the prefix "1" picks the first list; any other prefix falls to the second. For the
        // snippet "2,5" this reads arrayBusRouteAndPos2.get(5), so the index must be in range for
        // that list.
        ArrayList<BusRouteAndPos> stops = listAndIndex[0].equals("1") ? route.arrayBusRouteAndPos1 : route.arrayBusRouteAndPos2;
        BusRouteAndPos stop = stops.get(Integer.parseInt(listAndIndex[1]));
        NavHostFragment.findNavController(fragment).popBackStack();
        fragment.getViewModel().selectStation(stop);
    }
}
