package com.kakao.adfit.exposure

import android.content.Context
import kotlin.math.roundToInt

/**
 * Stand-in for the AdFit SDK's density helper (the SDK is not in the build).
 */
internal object DensityUtil {

    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
