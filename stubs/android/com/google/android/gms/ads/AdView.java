/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): an empty banner that loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * This stub loads nothing and never calls the listener, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
