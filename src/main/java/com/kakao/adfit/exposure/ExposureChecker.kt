/*
 * Polls a view on the main thread to decide when it counts as exposed and then as viewable,
 * reporting each through the builder's callbacks. Builder gathers the view, size limits, config
 * and callbacks, and build creates the checker. startChecking launches an ExposureJob that calls
 * checkExposure every pollIntervalMs until it returns true, then completes; stopChecking cancels
 * it. exposureStartTime and lastRatio carry progress between polls.
 */
package com.kakao.adfit.exposure

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.kakao.adfit.ads.ExposureConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import java.util.Locale

internal class ExposureChecker private constructor(builder: Builder) {

    private val name = builder.name
    private val view = builder.targetView
    /**
     * A negative duration becomes 0, and a missing config or duration gives 1000 ms.
     */
    private val minDurationMs = builder.config?.durationMs?.toLong()?.coerceAtLeast(0) ?: 1000L
    private val minRatio = builder.config?.minRatio?.let { ExposureUtil.clamp(it) } ?: 0.5f
    /**
     * Example: 1000 ms gives 1000 / 5 = 200, raised to 500; 5000 ms gives 1000.
     */
    private val pollIntervalMs = (minDurationMs / 5).coerceAtLeast(500)
    private val minWidth = builder.minWidth
    private val minHeight = builder.minHeight
    private val clampedRatio = ExposureUtil.clamp(builder.ratio)
    private val onExposed = builder.onExposed
    private val onViewable = builder.onViewable
    private var exposureStartTime = -1L
    private var lastRatio = -1.0f
    private var job: ExposureJob? = null

    fun startChecking() {
        // A running job is kept, so repeated calls do not restart the timer; a completed or
        // cancelled one is replaced.
        if (job?.isActive() == true) {
            return
        }
        job?.cancel()
        job = ExposureJob.launch(SupervisorJob() + Dispatchers.Main) {
            if (!isActive()) {
                return@launch
            }
            // Reset at each launch so a run never inherits progress from a stopped one.
            exposureStartTime = -1L
            lastRatio = -1f
            while (isActive()) {
                if (checkExposure()) {
                    break
                }
                delay(pollIntervalMs)
            }
            complete()
        }
    }

    fun stopChecking() {
        if (job != null) {
            job?.cancel()
            job = null
        }
    }

    // Returns true once the view has stayed at or above minRatio for minDurationMs.
    private fun checkExposure(): Boolean {
        // Clearing lastRatio here lets onExposed fire again when focus returns with a positive
        // ratio.
        if (!view.hasWindowFocus()) {
            exposureStartTime = -1L
            lastRatio = -1f
            return false
        }
        val newRatio = ExposureCalculator.calculate(view, minWidth, minHeight, clampedRatio)
        val previousRatio = lastRatio
        if (previousRatio != newRatio) {
            lastRatio = newRatio
            if (newRatio > 0) {
                ExposureLogger.debug("$name is exposed: ratio = ${String.format(Locale.getDefault(), "%.2f%%", newRatio * 100)}")
            } else {
                ExposureLogger.debug("$name is not exposed")
            }
        }
        // Fires on the step from no ratio (-1 at start) or zero to any positive ratio.
        if (previousRatio <= 0f && newRatio > 0f) {
            onExposed()
        }
        if (newRatio < minRatio) {
            exposureStartTime = -1L
            return false
        }
        val now = SystemClock.elapsedRealtime()
        // The first qualifying poll only starts the timer. Example: 1000 ms with 500 ms polls
        // gives the start at t, false at t+500 and onViewable at t+1000.
        if (exposureStartTime <= 0L) {
            exposureStartTime = now
            return false
        }
        if (now - exposureStartTime < minDurationMs) {
            return false
        }
        onViewable()
        return true
    }

    companion object ExposureUtil {
        fun getExposureRatio(context: Context): Float {
            return if (context.isSupported()) {
                0.72f
            } else {
                0.0f
            }
        }

        private fun clamp(value: Float): Float {
            return if (value in 0.0f..1.0f) {
                value
            } else if (value <= 0.0f) { // NaN is handled as 1.0f
                0.0f
            } else {
                1.0f
            }
        }

        private fun Context.isSupported(): Boolean {
            return false
        }
    }

    internal class Builder(val name: String, val targetView: View) {

        var config: ExposureConfig? = null

        var minWidth = DensityUtil.dpToPx(targetView.context, 200)
        var minHeight = DensityUtil.dpToPx(targetView.context, 50)

        val ratio = ExposureUtil.getExposureRatio(targetView.context)

        /**
         * Both must be set before build, since the constructor reads them and an unset lateinit
         * property throws.
         */
        lateinit var onExposed: () -> Unit
        lateinit var onViewable: () -> Unit

        fun build(): ExposureChecker {
            return ExposureChecker(this)
        }
    }
}
