/*
 * Hosts a BannerAdView inside a FrameLayout. It creates the ad view with the Activity found by
 * unwrapping the given context through its ContextWrapper chain, and passes on the same XML
 * attributes.
 */
package com.obdelix.lib.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout

import com.kakao.adfit.ads.ba.BannerAdView

// Wrapper class to safely handle BannerAdView with Activity context
class SafeBannerKakaoAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    val bannerAdView: BannerAdView
    
    init {
        // Ensure we have an Activity context
        val activityContext = when (context) {
            is Activity -> context
            is ContextWrapper -> {
                var baseContext = context.baseContext
                // Follows baseContext links until an Activity appears or the chain ends at a
                // context that is not a wrapper. If no Activity is found, construction fails with
                // IllegalArgumentException.
                while (baseContext !is Activity && baseContext is ContextWrapper) {
                    baseContext = baseContext.baseContext
                }
                if (baseContext is Activity) baseContext else throw IllegalArgumentException("BannerAdView requires an Activity context")
            }
            else -> throw IllegalArgumentException("BannerAdView requires an Activity context")
        }
        
        // Create the actual BannerAdView with Activity context
        bannerAdView = BannerAdView(activityContext, attrs)
        addView(bannerAdView)
    }
}
