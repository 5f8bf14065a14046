/*
 * Drives the whole app under Robolectric. Each test seeds the default shared preferences, launches
 * the main activity, opens the air-quality screen through the toolbar menu and reads the resulting
 * views. StubServer answers the requests and is stopped after every test. The dust card is checked
 * through dust, the district maps through fill, and the area choice through the guname preference
 * and the picker dialog.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.devs.vectorchildfinder.VectorDrawableCompat;
import com.obdelix.app.R;
import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.MiseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import databinding.MiseBinding;
import databinding.MiseMapBinding;
import stubserver.StubServer;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9, Incheon air quality (MiseFragment), opened with 미세먼지 in the main screen's toolbar menu:
 * the weather, the dust grades of the nearest area (with the location permission) or of the stored
 * one, the district maps coloured by zone grade, the area picker and refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class AirQualityJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same default preferences the app reads, so values written here are seen at
     * launch and values the app stores can be asserted.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Set by each launch and read by the helpers; it is null until a test launches.
     */
    private Activity activity;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** The main screen on route 523 without its start notices, then 미세먼지 from the toolbar menu. */
    private MiseFragment openAirQuality() throws Exception {
        // commit, unlike apply, writes synchronously, so the values are in place before the
        // activity starts and reads them.
        prefs.edit().putString("last_bus_num_data", "165000523").putString("startNotiCode", "1")
                .putBoolean("isStartStationInfo", false).commit();
        activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // Runs main-thread work posted up to 300 ms ahead, so the main screen finishes starting
        // before the menu is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return menuAirQuality();
    }

    /**
     * Runs the action_lab item directly with performIdentifierAction, without opening the
     * overflow, and returns the current destination once the app has settled.
     */
    private MiseFragment menuAirQuality() throws Exception {
        ((Toolbar) AppRun.find(activity.getWindow().getDecorView(), "toolbar")).getMenu().performIdentifierAction(R.id.action_lab, 0);
        AppRun.settle();
        return (MiseFragment) shown();
    }

    private Fragment shown() {
        // The current destination is the primary navigation fragment of the nav host's child
        // fragment manager.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String dust(MiseFragment mise) {
        MiseBinding b = mise.viewBinding;
        // Empty cards give " |  | ", which is what the failure test expects.
        return b.dustInfo.valueText.getText() + " | " + b.dustInfo.detailText.getText() + " | " + b.dustInfo.statusText.getText();
    }

    private static int fill(MiseMapBinding map, String region) {
        // The map image must hold the vectorchildfinder drawable, whose path of that name gives
        // the region's current fill.
        return ((VectorDrawableCompat.VFullPath) ((VectorDrawableCompat) map.mapImage.getDrawable()).getTargetByName(region)).getFillColor();
    }

    private static void setLastLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time, and the shadow then reports it as the GPS
        // provider's last known location.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static ListView picker() {
        // Reads the list of the dialog on screen, which must be an AlertDialog.
        return ((AlertDialog) AppRun.dialog()).getListView();
    }

    @Test
    public void menuShowsWeatherStoredAreaGradesAndZoneMapsAndThePickerChangesTheArea() throws Exception {
        MiseFragment mise = openAirQuality();
        MiseBinding b = mise.viewBinding;
        assertEquals("17.4℃  /  58%", b.weatherInfo.valueText.getText().toString());
        // the city's overall index (the worst station's grade, 3)
        assertEquals("나쁨", b.weatherInfo.statusText.getText().toString());
        assertEquals(app.getColor(R.color.w_pm_3), b.weatherInfo.statusText.getCurrentTextColor());
        // no location permission and nothing stored: the eleventh area, 운서 (28 and 11 ㎍/㎥, both good)
        assertEquals("초미세먼지(pm2.5) - 11㎍/㎥ | 운서 | 좋음", dust(mise));
        // After a successful load, both the offline notice and the loading indicator are hidden.
        assertEquals(View.GONE, b.networkNotice.getVisibility());
        assertEquals(View.GONE, b.dustLoading.getVisibility());

        // one measured zone colours its districts: 서부 (서구, 동구, 중구) is normal for PM10 and bad for
        // PM2.5, 동남부 bad for both, 강화 and 영종 good
        assertEquals(app.getColor(R.color.w_area_2), fill(b.pm10Map, "서구"));
        assertEquals(app.getColor(R.color.w_area_2), fill(b.pm10Map, "중구"));
        assertEquals(app.getColor(R.color.w_area_3), fill(b.pm10Map, "남동구"));
        assertEquals(app.getColor(R.color.w_area_1), fill(b.pm10Map, "강화군2"));
        assertEquals(app.getColor(R.color.w_area_1), fill(b.pm10Map, "영종도4"));
        assertEquals(app.getColor(R.color.w_area_3), fill(b.pm25Map, "동구"));

        // the area shown is the one stored, and the picker has it checked
        AppRun.tap(activity, "지역 선택");
        // The stored area 운서 is at position 10, the eleventh entry, and position 3 is 구월.
        assertEquals(10, picker().getCheckedItemPosition());
        assertEquals("구월", picker().getItemAtPosition(3));
        shadowOf(picker()).performItemClick(3);
        AppRun.settle();
        // 41 ㎍/㎥ of PM2.5 falls in the 36~75 band, so 구월 reads 나쁨 and gets the grade-3 colour.
        assertEquals("초미세먼지(pm2.5) - 41㎍/㎥ | 구월 | 나쁨", dust(mise));
        assertEquals(app.getColor(R.color.w_pm_3), b.dustInfo.statusText.getCurrentTextColor());
        // The choice is stored as name, code, latitude and longitude joined by commas.
        assertEquals("구월,823691,37.4493,126.7047", prefs.getString("guname", null));
    }

    @Test
    public void withTheLocationPermissionTheNearestAreaWithin50KmIsShownWithItsDistanceElseTheFirst() throws Exception {
        // Only fine location is granted, and LocationPermission accepts either permission, so this
        // is enough.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLastLocation(37.3900, 126.6400); // by the 송도 station
        // From this fix to 송도 at 37.3886, 126.6392 is 0.0014° of latitude, about 156 m, and
        // 0.0008° of longitude, about 71 m at this latitude. Together that is about 171 m, shown
        // below as 0.17km.
        MiseFragment mise = openAirQuality();
        // PM10 33 is normal, PM2.5 14 good: the worse grade, PM10, is the one shown
        assertEquals("미세먼지(pm10) - 33㎍/㎥ | 송도 (내 위치에서 0.17km) | 보통", dust(mise));
        assertEquals(View.GONE, mise.viewBinding.gpsButton.getVisibility());
        // An area found by location is stored too, in the same format.
        assertEquals("송도,823741,37.3886,126.6392", prefs.getString("guname", null));

        // from 부산 no area is within 50 km: the first area, 신흥
        setLastLocation(35.1796, 129.0756);
        Toolbar toolbar = mise.viewBinding.toolbar;
        // Clicks the toolbar's ImageButton children, the navigation button among them, to leave
        // the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppRun.settle();
        assertTrue(shown() instanceof MainFragment);
        // After the location change, the screen is opened afresh, and its dust card then shows the
        // fallback area.
        mise = menuAirQuality();
        // Only the leading 3 of a distance in the hundreds of kilometres is asserted, and the
        // message carries the whole text if the check fails.
        assertTrue(dust(mise), dust(mise).startsWith("초미세먼지(pm2.5) - 18㎍/㎥ | 신흥 (내 위치에서 3"));
    }

    @Test
    public void withoutThePermissionTheStoredAreaIsShownWithoutADistance() throws Exception {
        // A stored area in the name,code,latitude,longitude form is what the screen shows when it
        // has no location.
        prefs.edit().putString("guname", "숭의,823681,37.4607,126.6500").commit();
        MiseFragment mise = openAirQuality();
        // no location: no distance, and the 내 위치 button shows
        assertEquals("미세먼지(pm10) - 38㎍/㎥ | 숭의 | 보통", dust(mise));
        assertEquals(View.VISIBLE, mise.viewBinding.gpsButton.getVisibility());
    }

    @Test
    public void failedRequestsLeaveTheCardsEmptyAndRefreshNeedsTheNetwork() throws Exception {
        prefs.edit().putString("last_bus_num_data", "165000523").putString("startNotiCode", "1")
                .putBoolean("isStartStationInfo", false).commit();
        activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Stopping the server after launch but before the menu makes every request of the screen
        // fail.
        StubServer.stop();
        MiseFragment mise = menuAirQuality();
        MiseBinding b = mise.viewBinding;
        assertEquals("", b.weatherInfo.valueText.getText().toString());
        // All three dust texts stay empty.
        assertEquals(" |  | ", dust(mise));
        assertEquals(View.GONE, b.networkNotice.getVisibility());
        assertEquals(View.GONE, b.dustLoading.getVisibility());
        // Nothing is stored, because no area data arrived.
        assertNull(prefs.getString("guname", null));

        // the server back, 새로고침 loads the weather again
        StubServer.start(Integer.getInteger("http.proxyPort", StubServer.DEFAULT_PORT));
        AppRun.tap(activity, "새로고침");
        // The assertion follows the tap directly, so the tap must leave the reload finished.
        assertEquals("17.4℃  /  58%", b.weatherInfo.valueText.getText().toString());

        // without a network, 새로고침 only says so
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRun.tap(activity, "새로고침");
        // Only the opening of the toast is compared, so any text after that sentence may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("네트워크에 연결할 수 없습니다."));
        assertEquals(View.GONE, b.networkNotice.getVisibility());
    }
}
