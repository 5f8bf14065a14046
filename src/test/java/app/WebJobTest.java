/*
 * Launches the app, then checks two kinds of screen. The web page destination is reached by
 * navigating the nav host to it; it must load its page with JavaScript on and return to the main
 * fragment through the toolbar's up button. Three link fragments are each added onto the activity;
 * the intent their button starts is captured and built into the activity it names, whose title and
 * shown texts are checked.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.obdelix.app.R;
import com.obdelix.app.ui.DonationActivity;
import com.obdelix.app.ui.HomeActivity;
import com.obdelix.app.ui.NoticeActivity;
import com.obdelix.app.ui.NoticeLinkFragment;
import com.obdelix.app.ui.HomeLinkFragment;
import com.obdelix.app.ui.DonationLinkFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13, the web page screen (the route-map menu's fallback destination) and the link screens. */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    @After
    public void stopServer() {
        // Every launch starts the stub server, so each test ends by stopping it.
        StubServer.stop();
    }

    @Test
    public void webPageLoadsTheLivePositionsAndGoesBack() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppRun.launch(new Intent(Intent.ACTION_MAIN));
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)).getNavController();
        // Navigates straight to the destination, so the web screen is tested without the menu that
        // leads to it.
        nav.navigate(R.id.navigation_webview);
        AppRun.settle();

        WebView web = (WebView) AppRun.find(activity.getWindow().getDecorView(), "web_view");
        // The WebView shadow records the last URL passed to loadUrl; Robolectric does not fetch
        // the page.
        assertEquals("http://www.seoulmetro.co.kr/kr/cyberStation.do", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        Toolbar toolbar = (Toolbar) AppRun.find(activity.getWindow().getDecorView(), "toolbar");
        // The up arrow is the toolbar's ImageButton child; clicking it pops back to mainFragment.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppRun.settle();
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void linkScreensStartTheirActivities() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppRun.launch(new Intent(Intent.ACTION_MAIN));
        Fragment[] links = {new NoticeLinkFragment(), new HomeLinkFragment(), new DonationLinkFragment()};
        Class<?>[] started = {NoticeActivity.class, HomeActivity.class, DonationActivity.class};
        String[] titles = {"공지사항", "홈", "후원하기"};
        for (int i = 0; i < links.length; i++) {
            // commitNow attaches the fragment synchronously, so requireView works on the next
            // line.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, links[i]).commitNow();
            AppRun.find(links[i].requireView(), "button").performClick();
            // Robolectric only records the started intent; the activity it names is built from it
            // below so the opened screen can be checked.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(started[i].getName(), intent.getComponent().getClassName());

            // The cast lets buildActivity take an element of the Class<?> array.
            Activity screen = Robolectric.buildActivity((Class<Activity>) started[i], intent).setup().get();
            assertEquals(titles[i], screen.getTitle().toString());
            assertTrue(AppRun.texts(screen).contains(titles[i]));
        }
    }
}
