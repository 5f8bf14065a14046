/*
 * Launches MainActivity against the stub server and moves the app along by alternating the main
 * looper's virtual clock with real sleeps, so answers from network threads get posted and then
 * run. tap and texts look in the dialog on top and in the activity's window. Both walk views depth
 * first through visible views only, matching by text or by resource id name. dialog reads whatever
 * dialogs Robolectric has recorded as shown, including those from earlier launches in the same
 * test.
 */
package testutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelix.ichbus.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its users do, for the start command and the tests: the stub server on the port
 * the build points the app at (http.proxyPort), MainActivity started by Robolectric, taps on the
 * views shown, and the texts on the screen and in the dialog on top.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stub server, then MainActivity with the intent, and lets the first loads finish. */
    public static Activity launch(Intent intent) throws IOException, InterruptedException {
        // The port comes from the http.proxyPort property the build sets, or the stub's default
        // otherwise.
        StubServer.start(Integer.getInteger("http.proxyPort", StubServer.DEFAULT_PORT));
        // setup takes the activity through create, start, resume and visible before the first
        // settle.
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the network threads answer and the main looper run what they posted, its clock moving on as they wait. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms move the looper clock 2 s on and let about 2 s of real time
        // pass. Delayed posts up to 2 s run, and slow replies get time to arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle runs anything posted during the last sleep that is already due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top that is still showing (the last shown one whose isShowing() holds), or null. */
    public static Dialog dialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                top = dialog;
            }
        }
        return top;
    }

    /** Taps the first shown view whose text or id name is key (in the dialog first); false if none. */
    public static boolean tap(Activity activity, String key) throws InterruptedException {
        // The dialog is searched first, so a matching view in the activity underneath is not
        // tapped while a dialog shows.
        View target = dialog() == null ? null : find(dialog().getWindow().getDecorView(), key);
        if (target == null) {
            target = find(activity.getWindow().getDecorView(), key);
        }
        if (target == null) {
            return false;
        }
        // The match is often a label inside a row; climbing to the first clickable ancestor taps
        // the row. If none is clickable, the click goes to the decor view, where the climb stops.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        // Settling after each tap lets its loads and navigation finish before the caller reads the
        // screen.
        settle();
        return true;
    }

    /**
     * Pre-order depth-first search for the first visible view whose text or id entry name equals
     * key. A view that is not VISIBLE hides its whole subtree.
     */
    public static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Ids of 0 or below, NO_ID included, have no resource entry name to look up.
        if (view.getId() > 0) {
            try {
                // Ids generated at run time have no resource entry, so the lookup throws and the
                // view is treated as unnamed.
                if (key.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown texts of the activity, then "== dialog" and those of the dialog on top, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        if (dialog() != null) {
            // The marker line separates screen texts from dialog texts, so tests can tell which is
            // which.
            out.append("== dialog\n");
            texts(dialog().getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The shown texts of one view and its children, one a line. */
    public static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Views that are not VISIBLE are skipped with all their children, matching what find can
        // reach.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons and edit fields are TextViews too, so their texts are
        // listed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
