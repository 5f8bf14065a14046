/*
 * Tracks each activity's lifecycle state so other code can ask whether an activity is visible. One
 * ActivityCallbacks instance is registered with the Application at most once. Its callbacks update
 * one weakly held ActivityRecord per activity under a shared lock, and isActivityVisible reads
 * that record. An activity gets a record only at its first start, resume, pause or stop seen after
 * registration.
 */
package com.kakao.adfit.exposure

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal object ActivityTracker {

    private val callbacks = ActivityCallbacks()
    private val registered = AtomicBoolean(false)

    /**
     * The plain read skips the cast once registered; the compare-and-set in the overload below
     * still decides which caller registers.
     */
    fun register(context: Context) {
        if (!registered.get()) {
            register(context.applicationContext as Application)
        }
    }

    fun register(application: Application) {
        // The flag is never reset, so only one caller wins this and the callbacks are added once
        // even under concurrent calls.
        if (registered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    /**
     * Returns false for an activity with no record, a destroyed one, or one whose last event was a
     * stop.
     */
    fun isActivityVisible(activity: Activity): Boolean {
        return callbacks.isVisible(activity)
    }

    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * Every read and write of this list happens under lock.
         */
        private val records = mutableListOf<ActivityRecord>()
        @Transient
        private val lock = Any()

        fun isVisible(activity: Activity): Boolean {
            val record = synchronized(lock) {
                records.find { it.activity == activity }
            }
            return record?.isVisible() == true
        }

        private fun withLock(activity: Activity, event: String, block: () -> Unit) {
            synchronized(lock) {
                block()
            }
        }

        /**
         * Records whose activity has been garbage-collected are removed only here, on a destroy
         * event.
         */
        private fun removeDeadRecords() {
            records.removeAll { !it.isAlive }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Creates no record; it only hands the application context to ContextHolder, and skips
            // even that if the context is null.
            val ctx = activity.applicationContext ?: return
            ContextHolder.initialize(ctx)
        }

        override fun onActivityDestroyed(activity: Activity) = withLock(activity, "destroyed") {
            records.find { it.activity == activity }?.also { record ->
                records.remove(record)
                // A caller still holding the removed record sees -1, which fails the state check
                // in isVisible.
                record.state = -1
            }
            removeDeadRecords()
        }

        override fun onActivityPaused(activity: Activity) = withLock(activity, "paused") {
            val record = records.find { it.activity == activity }
            if (record == null) {
                records.add(ActivityRecord(activity, ActivityRecord.STATE_PAUSED))
            } else {
                record.state = ActivityRecord.STATE_PAUSED
            }
        }

        override fun onActivityResumed(activity: Activity) = withLock(activity, "resumed") {
            val record = records.find { it.activity == activity }
            if (record == null) {
                records.add(ActivityRecord(activity, ActivityRecord.STATE_RESUMED))
            } else {
                record.state = ActivityRecord.STATE_RESUMED
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStarted(activity: Activity) = withLock(activity, "started") {
            val record = records.find { it.activity == activity }
            if (record == null) {
                records.add(ActivityRecord(activity, ActivityRecord.STATE_PAUSED))
            } else {
                record.state = ActivityRecord.STATE_PAUSED
            }
        }

        /**
         * Created is the only tracked state below paused, so a stopped activity reports not
         * visible.
         */
        override fun onActivityStopped(activity: Activity) = withLock(activity, "stopped") {
            val record = records.find { it.activity == activity }
            if (record == null) {
                records.add(ActivityRecord(activity, ActivityRecord.STATE_CREATED))
            } else {
                record.state = ActivityRecord.STATE_CREATED
            }
        }
    }

    class ActivityRecord(activity: Activity, var state: Int) {

        private val activityRef = WeakReference<Activity?>(activity)

        val activity: Activity? get() = activityRef.get()

        val isAlive: Boolean get() = activityRef.get() != null

        fun isVisible(): Boolean {
            // Example: paused (2) and resumed (3) pass, while created (1), destroyed (-1) or a
            // collected activity fail.
            return isAlive && state >= STATE_PAUSED
        }

        companion object {
            const val STATE_PAUSED = 2
            const val STATE_CREATED = 1
            const val STATE_RESUMED = 3
        }
    }
}
