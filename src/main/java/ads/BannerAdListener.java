/*
 * One listener class serves every banner, and kind tells the screens apart. Each callback writes
 * one debug log line naming the banner's kind and the event.
 */
package ads;

import com.kakao.adfit.ads.AdListener;

import util.AppLog;

/**
 * The Kakao banner listener of the screens that show one; kind tells the screen (4 route map and
 * nearby stops, 6 settings, 12 main screen, whose fragment is the target). It logs the banner's
 * events.
 */
public final class BannerAdListener implements AdListener {
    public final int kind;
    public final Object target;

    /**
     * Banners that need no target pass only the kind, and target stays null.
     */
    public BannerAdListener(int kind) {
        this(kind, null);
    }

    public BannerAdListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdLoaded() {
        AppLog.debug(this, "banner " + kind + " loaded");
    }

    @Override
    public void onAdFailed(int errorCode) {
        // errorCode is the value the ad SDK passes, logged as it is.
        AppLog.debug(this, "banner " + kind + " failed: " + errorCode);
    }

    @Override
    public void onAdClicked() {
        AppLog.debug(this, "banner " + kind + " clicked");
    }
}
