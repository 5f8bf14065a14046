/*
 * Drives the launched app under Robolectric through the AppRun helpers, tapping views by text or
 * id and reading back the screen's texts, the main view model's route or the bottom favourites
 * bar. Each test launches afresh, and some first write the default shared preferences so the
 * launch restores a chosen route or stored favourites. The stub server answers the app's requests
 * and is stopped after every test. The merge test differs: it serves a fixed feed from its own
 * local HttpServer and calls the repository directly, with no screen involved.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.BusRouteRepository;
import app.bus.ui.SwipeCallback;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.model.BusRouteAndPos;
import com.obdelix.app.model.BusRoute_Updown;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.MainFragment;
import com.sun.net.httpserver.HttpServer;

import favorite.FavoriteAdapter;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import stubserver.StubServer;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The main screen (J2), the search (J3), a stop's arrivals (J4) and the favourites list (J5), tapped through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainJobsTest {

    /**
     * The default preferences of the Robolectric application, the store the app reads at launch;
     * tests write with commit() so the values are stored before the launch that follows.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Runs after every test, failed ones included, so a stub server and its moved clock don't
     * carry into the next test.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * The search field lives in a dialog's window, not the activity's view tree, so it is looked
     * up in AppRun.dialog()'s decor view, and looked up again on every call so it always finds the
     * dialog showing now.
     */
    private static EditText searchText() {
        return (EditText) AppRun.find(AppRun.dialog().getWindow().getDecorView(), "search_text");
    }

    /** J2, J3: typing filters the routes, the chosen route shows both directions, the next start restores it. */
    @Test
    public void chosenRouteShowsAndIsRestored() throws Exception {
        Activity activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // "52" is part of "523" but not of "1400", so the assertion below shows the list is
        // filtered by the typed text and not merely shown.
        searchText().setText("52");
        AppRun.settle();
        String found = AppRun.texts(activity);
        assertTrue(found, found.contains("523") && !found.contains("1400"));

        // Choosing the route closes the search; both terminal stop names must then appear, one at
        // each end of the two directions.
        assertTrue(AppRun.tap(activity, "523"));
        String main = AppRun.texts(activity);
        assertFalse(main, main.contains("지우기"));
        assertTrue(main, main.contains("부평구청") && main.contains("문학경기장"));

        // A second launch without clearing the preferences must bring the chosen route back on its
        // own.
        Activity again = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        // the word that the stop panel now sits on the start screen shows until it is confirmed
        assertTrue(AppRun.texts(again).contains("이제 정류장 정보를 시작화면에서 볼 수 있습니다."));
        // Once the notice is confirmed its text must be gone while the restored route and its stop
        // stay on screen.
        assertTrue(AppRun.tap(again, "확인"));
        String restored = AppRun.texts(again);
        assertFalse(restored, restored.contains("이제 정류장 정보를"));
        assertTrue(restored, restored.contains("523") && restored.contains("부평구청"));
    }

    /** J3, J4, J5: a stop found by name shows its arrivals; the star saves route and stop; the list edits them. */
    @Test
    public void stopArrivalsFavouritesAndTheirList() throws Exception {
        Activity activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppRun.tap(activity, "정류장"));
        // The 3 passed to onEditorAction is EditorInfo.IME_ACTION_SEARCH, the keyboard's search
        // key, which runs the stop search; the stop id 30051 then appears among the results.
        searchText().setText("시청");
        searchText().onEditorAction(3);
        AppRun.settle();
        assertTrue(AppRun.texts(activity).contains("30051"));

        assertTrue(AppRun.tap(activity, "인천시청"));
        String arrivals = AppRun.texts(activity);
        assertTrue(arrivals, arrivals.contains("1400") && arrivals.contains("523") && arrivals.contains("분 후"));

        // Tapping route 8 in the arrivals opens that route, seen by one of its stops on the main
        // screen, and makes (stop, route 8) the pair the star saves.
        assertTrue(AppRun.tap(activity, "8"));
        assertTrue(AppRun.texts(activity).contains("동인천역"));
        assertTrue(AppRun.tap(activity, "button_favorite"));
        assertEquals("즐겨찾기에 추가되었습니다.", ShadowToast.getTextOfLatestToast());
        // Route 523 is tapped and the star pressed twice, adding then removing it, so the bar ends
        // with only the route 8 entry; the third press adds 523 after 8, showing entries keep the
        // order they were added in.
        assertTrue(AppRun.tap(activity, "523"));
        assertTrue(AppRun.tap(activity, "button_favorite"));
        assertTrue(AppRun.tap(activity, "button_favorite"));
        assertEquals("즐겨찾기 해제되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("인천시청 (8)", favouriteBar(activity));
        assertTrue(AppRun.tap(activity, "button_favorite"));
        assertEquals("인천시청 (8) 인천시청 (523)", favouriteBar(activity));

        assertTrue(AppRun.tap(activity, "편집"));
        RecyclerView list = (RecyclerView) AppRun.find(AppRun.dialog().getWindow().getDecorView(), "recycler");
        // The test builds its own SwipeCallback on the list's adapter and calls onMove and
        // onSwiped directly instead of playing drag and swipe gestures.
        SwipeCallback callback = new SwipeCallback((FavoriteAdapter) list.getAdapter());
        // Moving position 0 onto 1 swaps the two entries, and the main screen's bar must follow
        // the new order after settling.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        AppRun.settle();
        assertEquals("인천시청 (523) 인천시청 (8)", favouriteBar(activity));
        // The 4 is ItemTouchHelper.LEFT; the swiped entry at position 0 is now the 523 one after
        // the move, so only the route 8 entry is left.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), 4);
        AppRun.settle();
        assertEquals("인천시청 (8)", favouriteBar(activity));
    }

    /** J4: a feed that lists one route's buses out of order still gives one row, its nearest bus first. */
    @Test
    public void busesOfOneRouteAtAStopMergeNearestFirst() throws Exception {
        // Three buses of route 523 listed far, near, farthest: (5 stops, 10 min), (2 stops, 4
        // min), (8 stops, 15 min). They must merge into one row holding the 4-minute bus in the
        // first slot and the 10-minute bus in the second; the row has only two slots, so the
        // 15-minute bus is dropped, giving "4분 2 / 10분 5".
        byte[] feed = ("{\"resultList\":[" + arrival(5, 10) + "," + arrival(2, 4) + "," + arrival(8, 15) + "]}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, read back below for the base URL; the handler
        // answers every path with the same feed, so the test doesn't depend on which path the
        // repository requests.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length is the byte count of the UTF-8 feed, not its character count,
            // since the stop name's characters take several bytes each.
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        try {
            // Retrofit requires a base URL ending in "/", hence the trailing slash after the port.
            ApiService api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .build().create(ApiService.class);
            ArrayList<BusNumAtStation> buses = new ArrayList<>();
            // The rows are added to the list passed in, which starts empty, so its size counts
            // only what this call produced.
            BusRouteRepository.ROUTE_MODE_2.loadBusesAtStation(api, "30051", null, buses);
            assertEquals(1, buses.size());
            BusNumAtStation row = buses.get(0);
            assertEquals("4분 2 / 10분 5", row.arrPlanTime + " " + row.restBusStopCnt + " / " + row.arrPlanTime_2 + " " + row.restBusStopCnt_2);
        } finally {
            // Stopped in finally so the server and its port are released even when an assertion
            // fails.
            server.stop(0);
        }
    }

    /**
     * One element of the feed's resultList for route 523, with minutes and stop count written as
     * JSON strings.
     */
    private static String arrival(int stops, int minutes) {
        return "{\"routeid\":\"165000523\",\"routeno\":\"523\",\"arrplantm\":\"" + minutes
                + "\",\"rest_bstopcnt\":\"" + stops + "\",\"bstopnm\":\"부평역\"}";
    }

    /** J2, J4: once the stub's clock moves on, the refresh buttons show its new bus positions and arrival times. */
    @Test
    public void refreshShowsTheStubsNewPositionsAndTimes() throws Exception {
        // Storing the route id makes the launch restore route 523 with no search, and the link's
        // searchStation parameter opens the stop search on that name.
        prefs.edit().putString("last_bus_num_data", "165000523").commit();
        Activity activity = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("incheonbus://main?searchStation=인천시청")));
        assertTrue(AppRun.tap(activity, "30051"));
        // Both snapshots are taken before the clock moves, so each assertion below compares before
        // and after its own refresh.
        String buses = buses(activity);
        String times = AppRun.textsOf(AppRun.find(activity.getWindow().getDecorView(), "statianBusDialogFragment"));
        assertTrue(times, times.contains("분 후"));

        // Moves the stub's clock on by 240 so its buses stand elsewhere; each refresh button must
        // fetch anew, since a cached answer would leave the compared text equal.
        StubServer.advanceClock(240);
        assertTrue(AppRun.tap(activity, "refresh_button"));
        assertNotEquals(buses, buses(activity));
        assertTrue(AppRun.tap(activity, "button_refresh"));
        assertNotEquals(times, AppRun.textsOf(AppRun.find(activity.getWindow().getDecorView(), "statianBusDialogFragment")));
    }

    /** J2: a favourite's chip opens its route; one whose route is gone offers deletion, and yes removes it. */
    @Test
    public void favouriteChipsOpenTheirRouteOrOfferDeletion() throws Exception {
        // Each stored favourite is "number,routeId"; the stub has route 165000008 but not
        // 165000999, so the second chip leads to the no-route dialog.
        prefs.edit().putString("favorites_json", "[\"8,165000008\",\"999,165000999\"]")
                .putString("last_bus_num_data", "165000523").commit();
        Activity activity = AppRun.launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppRun.tap(activity, "확인"));
        assertTrue(AppRun.tap(activity, "8"));
        assertTrue(AppRun.texts(activity).contains("동인천역"));

        // Confirming the no-route dialog deletes that favourite, so only the route 8 chip stays in
        // the bar.
        assertTrue(AppRun.tap(activity, "999"));
        assertTrue(AppRun.texts(activity).contains("해당 버스노선이 없습니다."));
        assertTrue(AppRun.tap(activity, "확인"));
        assertEquals("8", favouriteBar(activity));
    }

    /** The stops of the shown route where a bus is, per direction. */
    private static String buses(Activity activity) {
        // MainFragment is a child of a fragment hosted by the activity, so each top fragment's
        // child manager is searched; if none is found main stays null and the next line fails the
        // test.
        MainFragment main = null;
        for (Fragment host : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (fragment instanceof MainFragment) {
                    main = (MainFragment) fragment;
                }
            }
        }
        BusRoute_Updown route = main.getMainViewModel().routeDetailLive.getValue();
        StringBuilder out = new StringBuilder();
        // Two marks per stop of the first direction: B or . for isBusVisible, then for
        // isBusVisibleRight; two stops with a bus only at the first's left side give "B...". Any
        // moved bus changes the string.
        for (BusRouteAndPos stop : route.arrayBusRouteAndPos1) {
            out.append(stop.isBusVisible() ? 'B' : '.').append(stop.isBusVisibleRight() ? 'B' : '.');
        }
        return out.toString();
    }

    /** The texts of the main screen's bottom favourites bar, in order, without its edit chip. */
    private static String favouriteBar(Activity activity) {
        // Drops the edit chip's text and collapses line breaks and runs of spaces into one space,
        // so two entries read "인천시청 (8) 인천시청 (523)".
        return AppRun.textsOf(AppRun.find(activity.getWindow().getDecorView(), "favorite_container"))
                .replace("편집", "").replaceAll("\\s+", " ").trim();
    }
}
