/*
 * Forwards a Lifecycle's ON_RESUME, ON_PAUSE and ON_DESTROY events to the wrapped BannerAdView's
 * resume, pause and destroy, and acts only after being passed to Lifecycle.addObserver.
 */
package com.obdelix.app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kakao.adfit.ads.ba.BannerAdView

class BannerAdLifecycleObserver(private val bannerAdView: BannerAdView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        bannerAdView.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        bannerAdView.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        bannerAdView.destroy()
    }
}
