package com.taboola.android.global_components.devicesignals

import android.app.Activity
import android.os.SystemClock
import com.taboola.android.utils.TBLLogger
import com.taboola.android.zeroimplementation.tracking.TBLAppForegroundBackgroundTracker
import com.taboola.android.zeroimplementation.tracking.TBLLifecycleObservers
import java.util.concurrent.TimeUnit

/**
 * [TBLDeviceSignalLifecycle] backed by the app's lifecycle observers. Holds the in-memory request
 * counter and foreground-session timer.
 *
 * Counter rules:
 *   - Increments on every [getAndIncrementRequestCount] call.
 *   - Resets when the app comes to foreground AND the prior background stretch met or exceeded
 *     [SESSION_INACTIVITY_RESET_MS] (≥ 30 minutes).
 *
 * Timer rules:
 *   - Accumulates foreground elapsed time across all foreground intervals in the current session.
 *   - Pauses on background and resumes on foreground; no idle gap counted.
 *   - Failsafe: if a background gap exceeds [SESSION_INACTIVITY_RESET_MS], the timer is zeroed on
 *     the next foreground (consistent with the counter's inactivity semantics).
 *   - [getForegroundSessionDurationMs] returns the live value during an active session (uses
 *     [SystemClock.elapsedRealtime] to include the open interval) and the frozen accumulated value
 *     once the app has been in background.
 *
 * All mutable state is guarded by [sessionLock]. [getForegroundSessionDurationMs] reads under the
 * same lock so background callbacks cannot mutate state between two reads.
 */
internal class TBLLifecycleDeviceSignalAdapter(
    private val observers: TBLLifecycleObservers
) : TBLDeviceSignalLifecycle, TBLAppForegroundBackgroundTracker.OnAppForegroundBackgroundListener {

    /**
     * Single monitor for counter and timer fields, so a read never sees a half-applied foreground
     * or background transition.
     */
    private val sessionLock = Any()
    private var requestsSinceSessionStart = 0
    
    // Authoritative foreground/background state used by counter + timer logic.
    private var lastBackgroundElapsedMs: Long = NO_TIMESTAMP

    // Timer state: foreground-only elapsed-time timer distinct from lastBackgroundElapsedMs above.
    private var accumulatedForegroundMs: Long = 0L
    /**
     * The timer starts at construction, as if the app were already in foreground. elapsedRealtime
     * is monotonic and keeps counting through deep sleep.
     */
    private var foregroundStartedElapsedMs: Long = SystemClock.elapsedRealtime()

    init {
        // Subscribed after all property initializers have run, so a callback arriving right away
        // sees initialized state.
        observers.appForegroundBackgroundTracker.subscribe(this)
    }

    // =========================================================================
    // Counter: read-then-increment.
    // =========================================================================

    override fun getAndIncrementRequestCount(): Int = synchronized(sessionLock) {
        // Postfix returns the value before incrementing: the first call in a session returns 0,
        // the next 1.
        requestsSinceSessionStart++
    }

     override fun getCurrentActivity(): Activity? = observers.currentActivityTracker.currentActivity

    // =========================================================================
    // Read-only timer queries: safe from any thread.
    // =========================================================================

    override fun getForegroundSessionDurationMs(): Long = synchronized(sessionLock) {
        // Example: accumulated 5000 ms plus an open interval started 2000 ms ago gives 7000 ms. In
        // background the start is NO_TIMESTAMP, so only the frozen total is returned.
        accumulatedForegroundMs +
            if (foregroundStartedElapsedMs != NO_TIMESTAMP)
                SystemClock.elapsedRealtime() - foregroundStartedElapsedMs
            else
                0L
    }

    // =========================================================================
    // OnAppForegroundBackgroundListener
    // Callbacks are dispatched from TBLAppForegroundBackgroundTracker.
    // =========================================================================
    override fun onAppEnteredForeground() {
        // Failures are logged and not rethrown into the tracker's dispatch.
        runCatching {
            synchronized(sessionLock) {
                val now = SystemClock.elapsedRealtime()
                // NO_TIMESTAMP means the app was never backgrounded, so the first foreground never
                // resets. Example: background at 100000, foreground at 1900000 gives a gap of
                // 1800000 ms, exactly 30 minutes, and resets because of >=.
                if (lastBackgroundElapsedMs != NO_TIMESTAMP && now - lastBackgroundElapsedMs >= SESSION_INACTIVITY_RESET_MS) {
                    requestsSinceSessionStart = 0
                    accumulatedForegroundMs = 0L
                }
                // Set after the reset check, so the new interval always starts now whether or not
                // a reset happened.
                foregroundStartedElapsedMs = now
            }
        }.onFailure { TBLLogger.e(TAG, "onAppEnteredForeground failed: ${it.message}", it) }
    }

    override fun onAppEnteredBackground() {
        runCatching {
            synchronized(sessionLock) {
                val now = SystemClock.elapsedRealtime()
                // This guard keeps a repeated background callback from adding the same interval
                // twice.
                if (foregroundStartedElapsedMs != NO_TIMESTAMP) {
                    accumulatedForegroundMs += now - foregroundStartedElapsedMs
                    foregroundStartedElapsedMs = NO_TIMESTAMP
                }
                // Updated even on a repeated callback, so the inactivity gap counts from the
                // latest background.
                lastBackgroundElapsedMs = now
            }
        }.onFailure { TBLLogger.e(TAG, "onAppEnteredBackground failed: ${it.message}", it) }
    }

    private companion object {
        val TAG: String = TBLLifecycleDeviceSignalAdapter::class.java.simpleName
        val SESSION_INACTIVITY_RESET_MS = TimeUnit.MINUTES.toMillis(30)
        /**
         * -1 works as a sentinel because elapsedRealtime is never negative.
         */
        const val NO_TIMESTAMP = -1L
    }
}
