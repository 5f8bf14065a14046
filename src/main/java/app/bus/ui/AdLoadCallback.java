package app.bus.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import util.AppLog;

/**
 * Only logs. onAdFailedToLoad logs the error it receives and onAdLoaded logs each call.
 */
public final class AdLoadCallback extends AdListener
{
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        AppLog.debug("구글 광고 adError:" + adError);
    }

    @Override
    public final void onAdLoaded() {
        AppLog.debug("구글 광고 load");
    }
}
