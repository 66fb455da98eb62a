package com.taboola.android.zeroimplementation.tracking

import android.app.Activity
import android.app.Application
import com.taboola.android.utils.TBLLogger

/**
 * Aggregates `Activity` transitions into one app-wide "app entered FG / BG" callback.
 *
 * **Counts started Activities rather than mapping `onPause`/`onResume`.** A transient in-app
 * Activity transition therefore does not count as leaving the foreground while any
 * Activity remains started.
 *
 * **First-start gated.** The first 0 → 1 transition in the process does not fire
 * `onAppEnteredForeground`; it only stamps [firstForegroundTimestamp].
 *
 * Fires `onAppEnteredForeground` for every count transition of 0 → 1 AFTER the first-start gate has been consumed. Fires `onAppEnteredBackground` for every count transition of 1 → 0.
 *
 * An `onStop` seen while the count is already 0 (its start was missed) is clamped and
 * does not decrement the count.
 */
class TBLAppForegroundBackgroundTracker(application: Application) :
    TBLBaseLifecycleTracker<TBLAppForegroundBackgroundTracker.OnAppForegroundBackgroundListener>(application) {

    /**
     * Foreground/background lifecycle callbacks for application-wide Activity transitions.
     * Dispatch order matches the listener subscription order; gated-out listeners are skipped.
     */
    interface OnAppForegroundBackgroundListener: TBLTrackerListener {
        /** Fires when the started-Activity count goes 0 → 1
         * (after the initial first-start gate). */
        fun onAppEnteredForeground() {}
        /** Fires when the started-Activity count goes 1 → 0. */
        fun onAppEnteredBackground() {}
    }

    /**
     * Number of activities currently in the `started` state according to [onActivityStarted] / [onActivityStopped].
     * `@Volatile` makes the count visible across threads.
     *
     * This count is the sole arbiter of foreground/background transitions — see [onActivityStarted].
     */
    @Volatile
    private var startedActivityCount = 0

    /**
     * First Activity start-lock. See the class docstring for why this is gated.
     */
    @Volatile
    private var hasSeenFirstStart = false

    /**
     * Wall-clock timestamp of the first foreground edge (count 0 → 1) seen by this tracker,
     * or `null` if no foreground has happened yet.
     *
     * Written once; a later foreground return leaves this value untouched.
     */
    @Volatile
    var firstForegroundTimestamp: Long? = null
        /**
         * Only onActivityStarted writes this, and only while it is still null, so the first stamp
         * is never overwritten.
         */
        private set

    /**
     * Background-time calculator. It subscribes itself to this tracker when created.
     */
    val backgroundTimeCalculator = TBLBackgroundTimeCalculator(this)

    /**
     * Runs only on the 1 → 0 edge. There is no first-stop gate, so the very first background is
     * reported even though the first foreground was not.
     */
    private fun fireEnteredBackground() {
        TBLLogger.d(TAG, "Entered background — fanning out to " +
                "${listeners.size} listener(s)")
        // The listener list is copy-on-write, so this loop walks a snapshot. A listener added or
        // removed during the fan-out does not change this pass.
        for (listener in listeners) {
            if (!listener.isGatedOut) {
                listener.onAppEnteredBackground()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Incremented before any check, so a second started Activity (count 2) is still counted
        // and its later stop won't reach zero early.
        startedActivityCount++
        TBLLogger.d(TAG, "New Activity counted: ${activity.javaClass.simpleName} — startedActivityCount now = $startedActivityCount")
        if (startedActivityCount != 1) {
            // Only a 0 → 1 transition is a foreground edge.
            TBLLogger.d(TAG, "In-app Activity transition (count > 1) — not a foreground edge, skipping")
            return
        }
        // Stamped before the first-start gate, so the gated first start still records the time.
        if (firstForegroundTimestamp == null) {
            firstForegroundTimestamp = System.currentTimeMillis()
            TBLLogger.d(TAG,
                "First foreground since SDK init — stamping firstForegroundTimestamp = " +
                    "$firstForegroundTimestamp (one-shot, later foreground returns leave it as is)")
        }
        // The gate is consumed only on a 0 → 1 edge. A later 0 → 1 after any background fires
        // normally.
        if (!hasSeenFirstStart) {
            // Consume the first-ever start as a lock so Activities alive
            // at Taboola.init don't emit a phantom "foreground".
            hasSeenFirstStart = true
            TBLLogger.d(TAG, "First start consumed — not firing foreground")
            return
        }

        TBLLogger.d(TAG, "Entered foreground — fanning out to " +
                "${listeners.size} listener(s)")
        for (listener in listeners) {
            if (!listener.isGatedOut) {
                listener.onAppEnteredForeground()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // If a stop arrives for an Activity whose start was never seen, decrementing would go to
        // -1. The next start would then land on 0 instead of 1 and miss the foreground edge.
        if (startedActivityCount > 0) {
            startedActivityCount--
            TBLLogger.d(TAG, "Activity stopped: ${activity.javaClass.simpleName} — " +
                    "startedActivityCount now = $startedActivityCount")
            // Only the stop that empties the count is a background edge. With two Activities
            // started, the first stop leaves 1 and fires nothing.
            if (startedActivityCount == 0) {
                fireEnteredBackground()
            }
        } else {
            // Clamp at zero: this Activity's start was not counted.
            TBLLogger.d(TAG, "Activity stopped: ${activity.javaClass.simpleName} — count " +
                "already 0, clamp applied (start was missed, likely Taboola.init ran after this Activity's onStart)")
        }
    }

    private companion object {
        val TAG: String = TBLAppForegroundBackgroundTracker::class.java.simpleName
    }
}
