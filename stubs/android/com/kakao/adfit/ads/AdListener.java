/* Stand-in for the Kakao AdFit SDK, which the registry does not serve: banner callbacks. */
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
