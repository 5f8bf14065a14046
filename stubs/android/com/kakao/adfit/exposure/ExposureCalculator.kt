package com.kakao.adfit.exposure

import android.graphics.Rect
import android.view.View

/**
 * Stand-in for the AdFit SDK's exposure measure (the SDK is not in the build).
 */
internal object ExposureCalculator {

    /**
     * The share (0..1) of the view's area that is on screen. A view that is not shown, or whose
     * visible part is narrower than minWidth or lower than minHeight pixels, gives 0. When
     * screenRatio is above 0, a view whose visible part covers at least that share of its window
     * counts as fully exposed, so views larger than the screen can still qualify.
     */
    fun calculate(view: View, minWidth: Int, minHeight: Int, screenRatio: Float): Float {
        if (!view.isShown || view.windowToken == null) {
            return 0f
        }
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) {
            return 0f
        }
        val visible = Rect()
        if (!view.getGlobalVisibleRect(visible)) {
            return 0f
        }
        if (visible.width() < minWidth || visible.height() < minHeight) {
            return 0f
        }
        val visibleArea = visible.width().toFloat() * visible.height()
        if (screenRatio > 0f) {
            val window = Rect()
            view.getWindowVisibleDisplayFrame(window)
            val windowArea = window.width().toFloat() * window.height()
            if (windowArea > 0f && visibleArea / windowArea >= screenRatio) {
                return 1f
            }
        }
        return (visibleArea / (width.toFloat() * height)).coerceIn(0f, 1f)
    }
}
