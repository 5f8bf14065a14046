package com.kakao.adfit.exposure

import android.content.Context

/**
 * Stand-in for the AdFit SDK's holder of the application context (the SDK is not in the build).
 * The first activity to be created hands it over.
 */
internal object ContextHolder {

    @Volatile
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
    }
}
