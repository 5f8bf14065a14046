package com.kakao.adfit.exposure

import android.util.Log

/**
 * Stand-in for the AdFit SDK's exposure log (the SDK is not in the build): debug lines under the
 * tag "AdFitExposure".
 */
internal object ExposureLogger {

    fun debug(message: String) {
        Log.d("AdFitExposure", message)
    }
}
