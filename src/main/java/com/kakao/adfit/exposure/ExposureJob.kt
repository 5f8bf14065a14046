/*
 * Wraps a coroutine Job with a one-way state that moves from active to completed or cancelled
 * exactly once, and launch ties the two together.
 */
package com.kakao.adfit.exposure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

internal class ExposureJob {

    private var job: Job? = null

    // 0 = active, 1 = completed, 2 = cancelled
    private val state = AtomicInteger(0)

    /**
     * A job arriving after cancel is cancelled at once, because cancel ran before it was stored;
     * after complete it is simply not stored.
     */
    fun setJob(job: Job?) {
        if (job != null && !isActive()) {
            if (state.get() == 2) {
                job.cancel()
            }
            return
        }
        this.job = job
    }

    fun cancel(): Boolean {
        // Only the first of cancel and complete wins this compare-and-set and returns true.
        if (state.compareAndSet(0, 2)) {
            job?.cancel()
            setJob(null)
            return true
        }
        return false
    }

    fun complete(): Boolean {
        if (state.compareAndSet(0, 1)) {
            setJob(null)
            return true
        }
        return false
    }

    fun isActive(): Boolean {
        return state.get() == 0
    }

    companion object {
        fun launch(coroutineContext: CoroutineContext, block: suspend ExposureJob.() -> Unit): ExposureJob? {
            val exposureJob = ExposureJob()
            val job = CoroutineScope(coroutineContext).launch {
                block(exposureJob)
            }
            exposureJob.setJob(job)
            // Null when the block already completed or was cancelled before launch returned.
            return if (exposureJob.isActive()) exposureJob else null
        }
    }
}
