/*
 * Tests the nearby stops screen by seeding the GPS last-known location through the shadow
 * LocationManager, launching the app, choosing route 523 and opening the screen, then reading the
 * marker titles and camera of the fragment's GoogleMap. The camera is moved with moveCamera and
 * the looper settled so the screen's camera-idle handling runs its search; assertSame on a marker
 * shows no new search replaced the markers. Address searches go through a Geocoder shadow whose
 * static answer and error the tests set and clearGeocoder resets before each test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.obdelix.app.R;
import com.obdelix.app.ui.LocationFragment;
import com.obdelix.app.ui.MainFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testutil.AppRun;

/**
 * J7, nearby stops (LocationFragment): the stops around the last location as markers, searched
 * again when the camera settles elsewhere close up, and around the place an address search finds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearbyStopsJobTest.ShadowGeocoderByName.class)
public class NearbyStopsJobTest {

    /** The synchronous Geocoder.getFromLocationName, which Robolectric lacks on SDK 35: answers the set place. */
    @Implements(Geocoder.class)
    public static class ShadowGeocoderByName {
        /**
         * Static because Robolectric creates the shadow instances itself; the tests reach them
         * through the class. The empty default stands for a search that found nothing.
         */
        static List<Address> answer = Collections.emptyList();
        static IOException error;

        /**
         * The name and the result limit are ignored: any name gets the same answer, and a set
         * error wins over the answer.
         */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
            if (error != null) {
                throw error;
            }
            return answer;
        }
    }

    /**
     * Set by openNearbyStops and read by shown and searchAddress, so these must be called after
     * it.
     */
    private Activity activity;

    @Before
    public void clearGeocoder() {
        // The static fields outlive a test, so an answer or error from an earlier test would leak
        // into the next one without this reset.
        ShadowGeocoderByName.answer = Collections.emptyList();
        ShadowGeocoderByName.error = null;
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static void setLastLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Timed now so the location carries a current fix time; only the GPS provider gets one.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Starts the app, chooses route 523 in the search shown at first start, taps the station button. */
    private LocationFragment openNearbyStops() throws Exception {
        activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppRun.tap(activity, "523"));
        // a user takes a moment before the next tap (a new route's scroll restore waits 100 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.tap(activity, "정류장"));
        return (LocationFragment) shown();
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen, so this returns
     * whichever screen the last tap led to.
     */
    private Fragment shown() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void searchAddress(String text) throws InterruptedException {
        ((EditText) AppRun.find(activity.getWindow().getDecorView(), "edit_search")).setText(text);
        assertTrue(AppRun.tap(activity, "button_search"));
    }

    /**
     * Titles in the map's marker order; duplicates stay, since each place has a stop on each side
     * of the road.
     */
    private static List<String> titles(GoogleMap map) {
        List<String> list = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            list.add(marker.getTitle());
        }
        return list;
    }

    private static void settleCamera(GoogleMap map, double latitude, double longitude, float zoom) throws InterruptedException {
        // moveCamera alone doesn't search; settling lets the camera-idle handling run and its
        // request finish before the markers are read.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        AppRun.settle();
    }

    @Test
    public void stopsAroundTheLocationFollowTheCameraAndTheAddressSearch() throws Exception {
        setLastLocation(37.4563, 126.7052); // 인천시청
        LocationFragment nearby = openNearbyStops();
        GoogleMap map = nearby.googleMap;
        // both sides of the road of each place
        assertEquals(Arrays.asList("인천시청", "인천시청", "간석오거리", "간석오거리"), titles(map));
        // Zoom 16 is at or above 15 and the move is far, so the stops near the new centre replace
        // the first ones.
        settleCamera(map, 37.4895, 126.7245, 16f); // 부평역, close up
        assertEquals(Arrays.asList("부평시장", "부평시장", "부평역", "부평역"), titles(map));
        Address address = new Address(Locale.KOREA);
        address.setLatitude(37.4749);
        address.setLongitude(126.6329);
        address.setAddressLine(0, "인천 중구 인중로 동인천역");
        // The found address's first line is shown as a toast, the markers become the stops near
        // its coordinates and the camera centres there.
        ShadowGeocoderByName.answer = Collections.singletonList(address);
        searchAddress("동인천역");
        assertEquals("인천 중구 인중로 동인천역", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("동인천역", "동인천역"), titles(map));
        assertEquals(37.4749, map.getCameraPosition().target.latitude, 0.001);
        // a stop's info window chooses the stop on the main screen
        map.clickMarker(map.getMarkers().get(0));
        map.clickInfoWindow();
        AppRun.settle();
        assertTrue(shown() instanceof MainFragment);
        assertEquals("동인천역", nearby.getViewModel().selectedStationLive.getValue().name);
    }

    @Test
    public void theCameraSearchesAgainOnlyCloseUpAndAfterAMove() throws Exception {
        setLastLocation(37.4563, 126.7052);
        GoogleMap map = openNearbyStops().googleMap;
        Marker first = map.getMarkers().get(0);
        LatLng searched = map.getCameraPosition().target;
        // far away, but zoomed out below 15
        settleCamera(map, 37.4895, 126.7245, 14.9f);
        assertSame(first, map.getMarkers().get(0));
        // close up, but moved no more than 0.005 on each axis
        settleCamera(map, searched.latitude + 0.004, searched.longitude - 0.004, 17f);
        assertSame(first, map.getMarkers().get(0));
    }

    @Test
    public void anAddressSearchThatFindsNothingSaysSoAndStays() throws Exception {
        setLastLocation(37.4563, 126.7052);
        GoogleMap map = openNearbyStops().googleMap;
        Marker first = map.getMarkers().get(0);
        CameraPosition camera = map.getCameraPosition();
        // Blank text is refused before any geocoding; the next searches go to the shadow with an
        // empty answer and then a thrown IOException, each with its own toast.
        searchAddress("  ");
        assertEquals("검색할 주소나 지명을 입력하세요", ShadowToast.getTextOfLatestToast());
        searchAddress("없는곳");
        assertEquals("검색 결과가 없습니다", ShadowToast.getTextOfLatestToast());
        ShadowGeocoderByName.error = new IOException("geocoder unavailable");
        searchAddress("동인천역");
        assertEquals("주소 검색 중 오류가 발생했습니다", ShadowToast.getTextOfLatestToast());
        // After all three failures the camera position object and first marker are the same ones,
        // so nothing moved and nothing was searched again.
        assertSame(camera, map.getCameraPosition());
        assertSame(first, map.getMarkers().get(0));
    }

    @Test
    public void withoutALocationTheMapStartsOnIncheonAndMovingItSearches() throws Exception {
        // No last location is set, so the first search runs at 0,0, finds no stops and leaves the
        // start view at its fixed centre and zoom 11.
        GoogleMap map = openNearbyStops().googleMap;
        // the search at 0,0 finds nothing, so the start view stays
        assertEquals(0, map.getMarkers().size());
        assertEquals(new LatLng(37.46455, 126.67435), map.getCameraPosition().target);
        assertEquals(11f, map.getCameraPosition().zoom, 0f);
        settleCamera(map, 37.4895, 126.7245, 16f);
        assertEquals(Arrays.asList("부평시장", "부평시장", "부평역", "부평역"), titles(map));
    }
}
