/*
 * Tests the Seoul air quality screen by navigating straight to its destination from the launched
 * main screen and reading the MiseSVFragment's view binding: the dust summary texts, their colour,
 * the hidden progress views and the fill colours of named district paths in the two map drawables.
 * The district follows the route chosen in the activity's bus view model, with a fixed district
 * when none is chosen. The loaded data is kept in the navigation host's view model, so a later
 * visit must show it without a new request or toast.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.devs.vectorchildfinder.VectorDrawableCompat;
import com.obdelix.app.R;
import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.MiseSVFragment;
import com.obdelix.app.ui.SettingFragment;
import com.obdelix.ichbus.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import databinding.MiseSvBinding;
import databinding.MiseSvMapBinding;
import stubserver.StubServer;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10, Seoul district air quality (MiseSVFragment in MiseSVHostFragment, destination
 * navigation_mise_sv): the district's dust summary and the two district maps coloured from the
 * whole-city data. In this Incheon build nothing leads there (MainMenuClickListener navigates to
 * it only in the Seoul bus packages), so the tests navigate to the destination itself, from a
 * main screen with no route chosen yet.
 */
@RunWith(RobolectricTestRunner.class)
public class SeoulAirJobTest {

    /**
     * The Robolectric application, used for colours and the default preferences the app reads at
     * launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Typed as MainActivity because one test sets the selected route through getBusViewModel().
     */
    private MainActivity activity;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void start() throws Exception {
        // Both start preferences are committed before the launch so they are stored when the app
        // reads them.
        prefs.edit().putString("startNotiCode", "1").putBoolean("isStartStationInfo", false).commit();
        activity = (MainActivity) AppRun.launch(new Intent(Intent.ACTION_MAIN));
    }

    private Fragment shown() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private MiseSvBinding openSeoulAir() throws Exception {
        // Navigates with the controller of the fragment on screen, then settles and idles 300 ms
        // so delayed work after the transition has run before the binding is read.
        NavHostFragment.findNavController(shown()).navigate(R.id.navigation_mise_sv);
        AppRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shownSeoulAir();
    }

    private MiseSvBinding shownSeoulAir() {
        // The air fragment is a child of the shown destination, placed in mise_sv_container, and
        // its viewBinding field is read directly.
        return ((MiseSVFragment) shown().getChildFragmentManager().findFragmentById(R.id.mise_sv_container)).viewBinding;
    }

    private static void up(Toolbar toolbar) throws Exception {
        // The toolbar's up arrow is an ImageButton child, so clicking every ImageButton child
        // presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppRun.settle();
    }

    /**
     * Four texts joined by " | "; when all are empty the result is " |  |  | ", which the
     * failed-load test expects.
     */
    private static String summary(MiseSvBinding b) {
        return b.dustTitle.getText() + " | " + b.dustInfo.mainPollutant.getText() + " | "
                + b.dustInfo.dustDetail.getText() + " | " + b.dustInfo.dustGrade.getText();
    }

    private static int fill(MiseSvMapBinding map, String district) {
        // Finds the vector path named after the district in the map drawable and returns the fill
        // colour the screen gave it.
        return ((VectorDrawableCompat.VFullPath) ((VectorDrawableCompat) map.map.getDrawable()).getTargetByName(district)).getFillColor();
    }

    @Test
    public void districtSummaryAndBothDistrictMapsFromTheWholeCity() throws Exception {
        start();
        MiseSvBinding b = openSeoulAir();
        // no route chosen: 종로구 (PM10 45 and PM2.5 21, both normal; a tie names PM2.5)
        assertEquals("종로구 공기질 | 주요 오염 물질 : 초미세먼지(pm2.5) | pm2.5: 21㎍/㎥ 보통\npm 10: 45㎍/㎥ 보통 | 보통", summary(b));
        assertEquals(app.getColor(R.color.w_pm_2), b.dustInfo.dustGrade.getCurrentTextColor());
        assertEquals(View.GONE, b.progressBar.getVisibility());
        assertEquals(View.GONE, b.bar.getVisibility());

        // left PM10, right PM2.5, each district by its own grade
        assertEquals(app.getColor(R.color.w_area_4), fill(b.mapLeft, "송파구"));
        assertEquals(app.getColor(R.color.w_area_3), fill(b.mapLeft, "강서구"));
        assertEquals(app.getColor(R.color.w_area_1), fill(b.mapLeft, "은평구"));
        assertEquals(app.getColor(R.color.w_area_3), fill(b.mapRight, "강서구"));
        assertEquals(app.getColor(R.color.w_area_1), fill(b.mapRight, "강북구"));

        // Pressing up must return to the main screen.
        up(b.toolbar);
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void theDistrictFollowsTheChosenRoutesArea() throws Exception {
        start();
        // a Seoul bus list row: area 성남, whose air is read from 송파구
        activity.getBusViewModel().selectedDetailLive.setValue(
                new BusNumDetail().setStringToDataSV("성남,302,100100001,상대원,잠실역,0500,2300,10"));
        MiseSvBinding b = openSeoulAir();
        assertEquals("송파구 공기질 | 주요 오염 물질 : 초미세먼지(pm2.5) | pm2.5: 80㎍/㎥ 매우나쁨\npm 10: 160㎍/㎥ 매우나쁨 | 매우나쁨", summary(b));
        assertEquals(app.getColor(R.color.w_pm_4), b.dustInfo.dustGrade.getCurrentTextColor());
    }

    @Test
    public void aFailedLoadSaysSoAndIsTriedAgainWhileLoadedDataOutlivesTheScreen() throws Exception {
        start();
        // With the stub stopped the load fails: a toast, an empty summary, and the progress views
        // hidden, not left spinning.
        StubServer.stop();
        MiseSvBinding b = openSeoulAir();
        assertEquals("데이터를 불러오는 중 오류가 발생했습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(" |  |  | ", summary(b));
        assertEquals(View.GONE, b.progressBar.getVisibility());
        assertEquals(View.GONE, b.bar.getVisibility());
        up(b.toolbar);

        // Restarted on the port from the http.proxyPort system property, else the stub's default
        // port, so the app's requests reach it again.
        StubServer.start(Integer.getInteger("http.proxyPort", StubServer.DEFAULT_PORT));
        b = openSeoulAir();
        assertTrue(summary(b).startsWith("종로구 공기질 | "));
        up(b.toolbar);

        // the data stays in the navigation host's view model: shown again without a request
        StubServer.stop();
        // The toast count is kept so the next check proves no new error toast was shown while the
        // stub was down.
        int toasts = ShadowToast.shownToastCount();
        b = openSeoulAir();
        assertTrue(summary(b).startsWith("종로구 공기질 | "));
        assertEquals(app.getColor(R.color.w_area_4), fill(b.mapLeft, "송파구"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void menuItemsOpenTheSettingsAndTheFavourites() throws Exception {
        start();
        MiseSvBinding b = openSeoulAir();
        // Fires the menu item as if chosen, without opening the menu; back must then return to the
        // air screen, whose binding is looked up again since the view was recreated.
        b.toolbar.getMenu().performIdentifierAction(R.id.noti_bus, 0);
        AppRun.settle();
        assertTrue(shown() instanceof SettingFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRun.settle();

        shownSeoulAir().toolbar.getMenu().performIdentifierAction(R.id.favorite_bus, 0);
        AppRun.settle();
        // The favourites destination is checked by its destination id, not by fragment class.
        assertEquals(R.id.favoriteListFragment, NavHostFragment.findNavController(shown()).getCurrentDestination().getId());
    }
}
