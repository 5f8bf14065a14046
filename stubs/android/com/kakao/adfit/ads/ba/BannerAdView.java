/*
 * Stand-in for the Kakao AdFit SDK's banner, which the registry does not serve: an empty view
 * that loads nothing.
 */
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
    private AdListener adListener;
    private String clientId;
    private String adUnitSize;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setAdUnitSize(String adUnitSize) {
        this.adUnitSize = adUnitSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * The SDK answers through the listener; here no callback is ever made.
     */
    public void loadAd() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        adListener = null;
    }
}
