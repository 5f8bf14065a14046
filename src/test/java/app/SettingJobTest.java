/*
 * Drives the settings screen as a user does. openSettings seeds preferences, launches through
 * AppRun and picks the settings item from the toolbar menu. choose, back and switchOf then act on
 * list dialogs, the screen's up button and the rows' switches. Each test checks both the stored
 * preference and what the screens show afterwards, reading the same default store the app writes.
 * The stub server that AppRun.launch starts is stopped after every test.
 */
package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.obdelix.app.R;
import com.obdelix.lib.widget.GDSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8, the settings screen, opened from the main screen's toolbar menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    /**
     * The application's default preferences: tests seed this store before launching and assert on
     * it after taps.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        // Every launch starts the stub server, so each test ends by stopping it.
        StubServer.stop();
    }

    /** The main screen on route 523 without its start notices, then 설정 from the toolbar menu. */
    private Activity openSettings() throws Exception {
        // The stored code "1" matches the default start notice "1,公지"'s code that StartJobTest
        // shows being confirmed, so no notice dialog covers the toolbar menu.
        prefs.edit().putString("last_bus_num_data", "165000523").putString("startNotiCode", "1")
                .putBoolean("isStartStationInfo", false).commit();
        Activity activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // what the screens post for later (the main screen's scroll restore, the settings' switch
        // states, 100 and 200 ms on) runs before the next tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((Toolbar) AppRun.find(activity.getWindow().getDecorView(), "toolbar")).getMenu().performIdentifierAction(R.id.setting, 0);
        // settle lets the navigation and any loads finish; the second idle then runs the settings
        // screen's delayed switch updates.
        AppRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /**
     * Clicks every row of the top AlertDialog's list whose item equals choice, compared with
     * equals, so the exact string is needed. If nothing matches, no click happens and the test's
     * later assertions fail instead.
     */
    private static void choose(String choice) throws Exception {
        ListView list = ((AlertDialog) AppRun.dialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (choice.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        AppRun.settle();
    }

    private static void back(Activity activity) throws Exception {
        // The up arrow is the settings toolbar's ImageButton child; clicking it returns to the
        // main screen.
        Toolbar toolbar = (Toolbar) AppRun.find(activity.getWindow().getDecorView(), "setting_toolbar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppRun.settle();
    }

    private static Checkable switchOf(Activity activity, String row) {
        // Returns the GDSetting row's checkSwitch so a test can read and click the switch itself
        // rather than the row.
        return ((GDSetting) AppRun.find(activity.getWindow().getDecorView(), row)).checkSwitch;
    }

    @Test
    public void refreshIntervalChosenFromTheMenuIsStoredAndShown() throws Exception {
        Activity activity = openSettings();
        // A row appears in the texts dump as its title, then its value, one per line, so the
        // default interval reads 10초 under its title.
        assertTrue(AppRun.texts(activity).contains("자동 새로고침\n10초\n"));

        AppRun.tap(activity, "자동 새로고침");
        choose("30초마다 새로고침");
        // The 30-second choice is stored as 3 under key_time_refresh; the default of -1 makes a
        // missing key fail.
        assertEquals(3, prefs.getInt("key_time_refresh", -1));
        assertTrue(AppRun.texts(activity).contains("자동 새로고침\n30초\n"));

        back(activity);
        String texts = AppRun.texts(activity);
        // Back on the main screen the settings row is gone, and the main screen's refresh label
        // now shows 30.
        assertFalse(texts, texts.contains("자동 새로고침"));
        assertTrue(texts, texts.contains("새로고침\n30\n"));

        // the main screen's banner goes with its view: a second round trip adds none of the app's
        // observers to the screen's own lifecycle
        Fragment main = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Counted before a second settings round trip on the same main fragment; the count is
        // equal afterwards only if leaving and returning added no app observer to its lifecycle.
        int observers = appObservers(main);
        ((Toolbar) AppRun.find(activity.getWindow().getDecorView(), "toolbar")).getMenu().performIdentifierAction(R.id.setting, 0);
        AppRun.settle();
        back(activity);
        assertEquals(observers, appObservers(main));
    }

    private static int appObservers(Fragment fragment) throws Exception {
        // LifecycleRegistry keeps its observers in a private observerMap field, read here by
        // reflection; iterating it yields Map.Entry items keyed by the observer.
        Field observerMap = LifecycleRegistry.class.getDeclaredField("observerMap");
        observerMap.setAccessible(true);
        int count = 0;
        for (Object observer : (Iterable<?>) observerMap.get(fragment.getLifecycle())) {
            // Only observers whose class name starts with the app's package prefix count, so
            // library observers that come and go leave the comparison unchanged.
            if (((Map.Entry<?, ?>) observer).getKey().getClass().getName().startsWith("com.obdelix.")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void switchesShowAndStoreTheirOwnSetting() throws Exception {
        // Both keys start false, so each click is seen turning them on.
        prefs.edit().putBoolean("KEY_AUTODARK", false).putBoolean("KEY_STATION_MAIN", false).commit();
        Activity activity = openSettings();
        assertFalse(switchOf(activity, "setting_speech_sync").isChecked());
        assertTrue(switchOf(activity, "setting_intro").isChecked());
        assertFalse(switchOf(activity, "setting_hide_noti").isChecked());

        ((View) switchOf(activity, "setting_speech_sync")).performClick();
        assertTrue(prefs.getBoolean("KEY_AUTODARK", false));
        // Turning setting_speech_sync on sets KEY_AUTODARK and also switches the running app to
        // follow the system night mode at once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        ((View) switchOf(activity, "setting_intro")).performClick();
        // setting_intro starts checked while its key is unset, and its click stores false under
        // KEY_BUSSCROLLPOSITION_2024.
        assertFalse(prefs.getBoolean("KEY_BUSSCROLLPOSITION_2024", true));
        ((View) switchOf(activity, "setting_hide_noti")).performClick();
        assertTrue(prefs.getBoolean("KEY_STATION_MAIN", false));

        // the main screen now holds the stop panel
        back(activity);
        // With KEY_STATION_MAIN on, the main screen shows the prompt 정류장을 선택하세요 after returning.
        assertTrue(AppRun.texts(activity).contains("정류장을 선택하세요"));
    }

    @Test
    public void listingOrderAndViewSizeTakeEffect() throws Exception {
        Activity activity = openSettings();
        AppRun.tap(activity, "화면 크기");
        choose("크게 보기");
        // 크게 보기 is stored as 1, the same value StartJobTest seeds to get the big text theme at
        // launch.
        assertEquals(1, prefs.getInt("key_realView_size", -1));
        TypedValue style = new TypedValue();
        // With resolveRefs false, data holds the style resource id itself. The same activity
        // instance already resolves TextBig, so there is no relaunch.
        activity.getTheme().resolveAttribute(android.R.attr.textViewStyle, style, false);
        assertEquals(R.style.TextBig, style.data);

        AppRun.tap(activity, "노선 목록 정렬");
        choose("노선 번호 역순");
        // 노선 번호 역순 is stored as 1 under key_busnumlisting.
        assertEquals(1, prefs.getInt("key_busnumlisting", -1));
        back(activity);
        // Taps the main toolbar, matched by its id name; the route names shown afterwards must
        // follow the reversed order, 남동2 before 1400.
        AppRun.tap(activity, "toolbar");
        String texts = AppRun.texts(activity);
        assertTrue(texts, texts.indexOf("남동2") < texts.indexOf("1400"));
    }

    @Test
    public void incheonBuildShowsLabNotPrivacyAndRowsOpenTheirPages() throws Exception {
        Activity activity = openSettings();
        String texts = AppRun.texts(activity);
        // This build reports version 1.0, shows the 실험실 row and hides the 개인정보 보호 row.
        assertTrue(texts, texts.contains("버전\n1.0\n"));
        assertTrue(texts, texts.contains("실험실"));
        assertFalse(texts, texts.contains("개인정보 보호"));

        AppRun.tap(activity, "리뷰 남기기");
        // Tapping a row starts a VIEW activity; getNextStartedActivity returns the intent
        // Robolectric recorded, whose data string is the page that would open.
        assertEquals("market://details?id=com.bralatix.IncheonBus", shadowOf(activity).getNextStartedActivity().getDataString());
        AppRun.tap(activity, "개인정보 처리방침");
        assertEquals("http://www.app-site.example/entry/policy-android", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
