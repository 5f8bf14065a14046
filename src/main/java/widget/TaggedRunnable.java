/*
 * Calls showGoogleAd every time it runs, whatever the kind, so target must be a MainFragment or
 * the cast throws ClassCastException.
 */
package widget;

import com.obdelix.app.ui.MainFragment;

/** A step posted for the main screen; kind 2 shows the Google banner when the Kakao one failed. */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((MainFragment) target).showGoogleAd();
    }
}
