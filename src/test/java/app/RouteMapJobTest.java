/*
 * Tests the route map by choosing route 523, opening the map from the route number and comparing
 * the GoogleMap's polyline and markers with the two stop lists in the fragment's view model. Each
 * marker's snippet reads "direction,index", the index into that direction's stop list, which the
 * tests parse to match markers to stops even when some are left out. Tapping the direction radio
 * button redraws the markers from the same route object, so changes made to it beforehand show up
 * in the redraw.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obdelix.app.R;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.ui.InfoFragment;
import com.obdelix.app.ui.MainFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testutil.AppRun;

/**
 * J6, the route map (InfoFragment): opened from the route number on the main screen, it draws the
 * route's line and, for the direction checked in the radio group, its stops and buses as markers.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteMapJobTest {

    /**
     * Set by openRouteMap and read by shown, so those tests call openRouteMap first.
     */
    private Activity activity;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Starts the app, chooses route 523 in the search shown at first start, taps the route number. */
    private InfoFragment openRouteMap() throws Exception {
        activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppRun.tap(activity, "523"));
        // a user takes a moment before the next tap (a new route's scroll restore waits 100 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.tap(activity, "bus_num_text"));
        return (InfoFragment) shown();
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen, so this returns
     * whichever screen the last tap led to.
     */
    private Fragment shown() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<String> snippets(GoogleMap map) {
        List<String> list = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            list.add(marker.getSnippet());
        }
        return list;
    }

    /** The info window of the marker is tapped. */
    private static void tapInfoWindow(GoogleMap map, Marker marker) throws InterruptedException {
        // The marker is clicked first so its info window is open, then the window is clicked and
        // the looper settled so the navigation finishes.
        map.clickMarker(marker);
        map.clickInfoWindow();
        AppRun.settle();
    }

    @Test
    public void routeNumberOpensTheRouteOnTheMapByDirection() throws Exception {
        InfoFragment info = openRouteMap();
        String texts = AppRun.texts(activity);
        assertTrue(texts, texts.contains("523\n부평구청 ~ 문학경기장\n배차 / 운행\n10 분 /  05:20 ~ 22:50\n"));
        GoogleMap map = info.getMap();
        BusRoute_Updown route = info.getViewModel().routeDetailLive.getValue();
        List<BusRouteAndPos> up = route.arrayBusRouteAndPos1;
        List<BusRouteAndPos> down = route.arrayBusRouteAndPos2;
        // the line runs through the stops of both directions; the first direction's stops are marked
        assertEquals(1, map.getPolylines().size());
        // A single line holds one point per stop of both directions, while markers show only the
        // checked direction, first the upward list.
        assertEquals(up.size() + down.size(), map.getPolylines().get(0).getPoints().size());
        assertEquals(up.size(), map.getMarkers().size());
        assertEquals("부평구청", map.getMarkers().get(0).getTitle());
        assertTrue(AppRun.tap(activity, "하행"));
        assertEquals(down.size(), map.getMarkers().size());
        // After switching to the down direction the first marker is stop 0 of list 2, hence
        // snippet "2,0".
        assertEquals("2,0", map.getMarkers().get(0).getSnippet());
        assertEquals("문학경기장", map.getMarkers().get(0).getTitle());
        // a stop's info window chooses that stop on the main screen
        tapInfoWindow(map, map.getMarkers().get(3));
        assertTrue(shown() instanceof MainFragment);
        // The stop chosen from the map must be the very object of the down list, not a copy.
        assertSame(down.get(3), info.getViewModel().selectedStationLive.getValue());
    }

    @Test
    public void aStopWithoutCoordinatesIsLeftOutAndTheOthersKeepTheirPlace() throws Exception {
        InfoFragment info = openRouteMap();
        BusRoute_Updown route = info.getViewModel().routeDetailLive.getValue();
        int stops = route.arrayBusRouteAndPos1.size() + route.arrayBusRouteAndPos2.size();
        // Stop 1 of each direction loses one coordinate, one by null and one by an empty string;
        // the change is made before the radio tap so the redraw reads it.
        route.arrayBusRouteAndPos1.get(1).setGpsx(null);
        route.arrayBusRouteAndPos2.get(1).setGpsy("");
        assertTrue(AppRun.tap(activity, "하행"));
        GoogleMap map = info.getMap();
        // Both broken stops drop out of the line, leaving two points fewer.
        assertEquals(stops - 2, map.getPolylines().get(0).getPoints().size());
        assertEquals("2,0", snippets(map).get(0));
        // The second down marker keeps index 2 in its snippet, so marker position and stop index
        // differ from here on, and tapping it must choose stop 2.
        assertEquals("2,2", snippets(map).get(1));
        assertEquals(route.arrayBusRouteAndPos2.size() - 1, map.getMarkers().size());
        tapInfoWindow(map, map.getMarkers().get(1));
        assertSame(route.arrayBusRouteAndPos2.get(2), info.getViewModel().selectedStationLive.getValue());
    }

    @Test
    public void busesAndTheFirstStopHaveTheirOwnMarks() throws Exception {
        InfoFragment info = openRouteMap();
        BusRoute_Updown route = info.getViewModel().routeDetailLive.getValue();
        GoogleMap map = info.getMap();
        int buses = 0;
        for (int direction = 1; direction <= 2; direction++) {
            if (direction == 2) {
                assertTrue(AppRun.tap(activity, "하행"));
            }
            List<BusRouteAndPos> stops = direction == 1 ? route.arrayBusRouteAndPos1 : route.arrayBusRouteAndPos2;
            for (Marker marker : map.getMarkers()) {
                // The stop index is the second field of "direction,index".
                int i = Integer.parseInt(marker.getSnippet().split(",")[1]);
                boolean bus = stops.get(i).isBusVisible();
                buses += bus ? 1 : 0;
                // The icon depends on stop 0 versus the rest, on whether a bus is there, and on
                // the direction: stop 0 is red with a bus and the start mark without; other stops
                // use one pair of icons in direction 1 and another in direction 2.
                int expected = i == 0 ? (bus ? R.drawable.route_red : R.drawable.route_marker_start_gd)
                        : direction == 1 ? (bus ? R.drawable.route_bus_on : R.drawable.route_marker_gd)
                        : (bus ? R.drawable.route_on : R.drawable.position_bus_off);
                assertEquals(marker.toString(), expected, marker.getIcon().getResourceId());
            }
        }
        // Guards against passing with no bus anywhere, which would leave the bus icons untested.
        assertTrue("no bus on the route", buses > 0);
    }
}
