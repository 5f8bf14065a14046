/*
 * Launches the app on route 523 without its start notices and reaches each dust screen. It
 * compares the screen's text, as collected by AppRun.texts, against the expected opening, then
 * presses the bar's up arrow and expects the main screen back. shown reads the current navigation
 * destination, up clicks every ImageButton in the named toolbar, and the server is stopped after
 * each test.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.obdelix.app.R;
import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.MiseInfoFragment;
import com.obdelix.app.ui.MiseSettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;
import testutil.AppRun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11, the dust info screen (MiseInfoFragment, the main screen's 도움말) and the dust settings
 * screen (MiseSettingFragment: no control in the tree leads there, so the test navigates to its
 * destination). Both put their own bar up as the activity's action bar, whose up arrow goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DustSettingJobTest {

    /**
     * The app's default preferences, written before each launch.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private Activity activity;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void start() throws Exception {
        // commit writes synchronously, so the values are set before the activity reads them.
        prefs.edit().putString("last_bus_num_data", "165000523").putString("startNotiCode", "1")
                .putBoolean("isStartStationInfo", false).commit();
        activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // Lets main-thread work posted within 300 ms run before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Fragment shown() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void up(String bar) throws Exception {
        Toolbar toolbar = (Toolbar) AppRun.find(activity.getWindow().getDecorView(), bar);
        // The up arrow is the toolbar's ImageButton child, and the bar itself is looked up by its
        // id name.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppRun.settle();
    }

    @Test
    public void helpFromTheMenuShowsHowGradesAndMapsReadAndGoesBackUp() throws Exception {
        start();
        ((Toolbar) AppRun.find(activity.getWindow().getDecorView(), "toolbar")).getMenu().performIdentifierAction(R.id.help, 0);
        // The help item was run without opening the overflow, and settling lets the navigation
        // complete.
        AppRun.settle();
        assertTrue(shown() instanceof MiseInfoFragment);
        String texts = AppRun.texts(activity);
        // texts joins the screen's texts with newlines, so this prefix pins the title and the PM10
        // grade line.
        assertTrue(texts, texts.startsWith("정보\n미세먼지 등급\n미세먼지(pm10)\n좋음 0~30, 보통 31~80, 나쁨 81~150, 매우나쁨 151~ ㎍/㎥\n"));
        // contains is used rather than startsWith, since the PM2.5 table comes after other text.
        assertTrue(texts, texts.contains("초미세먼지(pm2.5)\n좋음 0~15, 보통 16~35, 나쁨 36~75, 매우나쁨 76~ ㎍/㎥\n지도\n"));

        // The help screen's bar has the id app_bar, while the settings screen's bar is toolbar.
        up("app_bar");
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void settingsShowTheVersionAndTheColourHintAndGoBackUp() throws Exception {
        start();
        // Navigating by destination id from the current fragment's controller reaches the settings
        // screen directly.
        NavHostFragment.findNavController(shown()).navigate(R.id.miseSettingFragment);
        AppRun.settle();
        assertTrue(shown() instanceof MiseSettingFragment);
        assertTrue(AppRun.texts(activity).startsWith("설정\n버전\n1.0\n미세먼지 색상 도움말\n"));

        AppRun.tap(activity, "미세먼지 색상 도움말");
        String dialog = AppRun.texts(activity);
        // Dialog text appears in texts after a "== dialog" line, so contains finds it among the
        // screen's own text.
        assertTrue(dialog, dialog.contains("== dialog\n미세먼지 색상 도움말\n좋음 · pm10 0~30 · pm2.5 0~15\n"));
        // The dialog is dismissed first, so it no longer covers the screen when up is pressed.
        AppRun.dialog().dismiss();

        up("toolbar");
        assertTrue(shown() instanceof MainFragment);
    }
}
