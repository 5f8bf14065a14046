/*
 * Starts the app as Android does and checks what happens at launch. Deep links resolve to
 * MainActivity and open the station search with a trimmed name. Legacy favourite keys move into
 * one JSON entry, and the start notice is remembered by its code once confirmed. Theme and night
 * mode follow saved settings, and the route is reloaded on a timer. Preferences are seeded before
 * each launch, and the stub server is stopped after every test.
 */
package app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.bralatix.IncheonBus.IchApplication;
import com.obdelix.app.R;
import com.obdelix.ichbus.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1, the start: IchApplication and MainActivity as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * The default preference store the application reads at start; tests seed it before launching.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        // AppRun.launch starts the stub server on every launch, so it is stopped after each test.
        StubServer.stop();
    }

    @Test
    public void deepLinkOpensStationSearchWithTheName() throws Exception {
        prefs.edit().putString("last_bus_num_data", "165000523").commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("incheonbus://?searchStation=부평역"));
        // Resolving through the package manager checks that the manifest sends this incheonbus
        // link to MainActivity, before the test launches it directly.
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity activity = (MainActivity) AppRun.launch(link);

        // The stub's answer for the saved route fills busListLive with five entries.
        assertEquals(5, activity.getBusViewModel().busListLive.getValue().size());
        String texts = AppRun.texts(activity);
        // the search box holds the name up to "역", and the stops found for it are listed
        assertTrue(texts, texts.contains("== dialog\n부평\n"));
        assertTrue(texts, texts.contains("부평구청\n30091\n"));
    }

    @Test
    public void deepLinkNameStartingWithTheSuffixKeepsItsFirstWord() throws Exception {
        prefs.edit().putString("last_bus_num_data", "165000523").commit();
        AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("incheonbus://?searchStation=역곡역")));
        // Only the trailing 역 is removed, so 역곡역 keeps its leading 역 and becomes 역곡.
        assertEquals("역곡", ((TextView) AppRun.find(AppRun.dialog().getWindow().getDecorView(), "search_text")).getText().toString());
    }

    @Test
    public void legacyFavouritesMoveIntoJson() {
        // The legacy keys use indexes 0 and 7 with a gap; both are still found and kept in index
        // order.
        prefs.edit().putString("favorite_2019_0", "523,165000523").putString("favorite_2019_7", "8,165000008").commit();

        IchApplication app = (IchApplication) RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("523,165000523", "8,165000008"), app.favoriteRepository.getFavorites());
        // The moved favourites are also written back as one JSON array under favorites_json.
        assertEquals("[\"523,165000523\",\"8,165000008\"]", prefs.getString("favorites_json", null));
    }

    @Test
    public void savedJsonWinsOverLegacyKeys() {
        // An existing favorites_json, even an empty array, is used as it is, and the legacy key is
        // not read.
        prefs.edit().putString("favorites_json", "[]").putString("favorite_2019_0", "523,165000523").commit();

        IchApplication app = (IchApplication) RuntimeEnvironment.getApplication();
        assertEquals(Collections.emptyList(), app.favoriteRepository.getFavorites());
    }

    @Test
    public void startNoticeShowsUntilConfirmedForItsCode() throws Exception {
        AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // Cancelling leaves startNotiCode unset, so the next launch shows the notice again.
        notice().cancel();
        assertNull(prefs.getString("startNotiCode", null));

        AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // The positive button stores the notice's code "1"; the third launch then finds no notice
        // showing.
        notice().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("1", prefs.getString("startNotiCode", null));

        AppRun.launch(new Intent(Intent.ACTION_MAIN));
        assertNull(notice());
    }

    /** The showing notice of the default startNoti "1,공지", or null. */
    private static AlertDialog notice() {
        // getShownDialogs also holds dialogs from the earlier launches, so a match must still be
        // showing and carry the message 공지.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && "공지".contentEquals(((TextView) dialog.findViewById(android.R.id.message)).getText())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void viewSizeAndDarkSettingsPickThemeAndNightMode() throws Exception {
        // Size 1 selects the TextBig text style, and KEY_AUTODARK false fixes night mode off.
        prefs.edit().putInt("key_realView_size", 1).putBoolean("KEY_AUTODARK", false).commit();
        MainActivity activity = (MainActivity) AppRun.launch(new Intent(Intent.ACTION_MAIN));

        TypedValue style = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.textViewStyle, style, false);
        assertEquals(R.style.TextBig, style.data);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void autoRefreshReloadsTheRouteAfterTenSeconds() throws Exception {
        prefs.edit().putString("last_bus_num_data", "165000523").commit();
        MainActivity activity = (MainActivity) AppRun.launch(new Intent(Intent.ACTION_MAIN));
        Object loaded = activity.getBusViewModel().routeDetailLive.getValue();
        assertNotNull(loaded);

        // Ten real seconds, the default interval, pass before settle runs what is due; a different
        // object in routeDetailLive shows the route was fetched again.
        Thread.sleep(10_000);
        AppRun.settle();
        assertNotSame(loaded, activity.getBusViewModel().routeDetailLive.getValue());
    }
}
