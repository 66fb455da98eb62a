package com.amplitude.android.engagement.plugin

import android.os.Handler
import android.os.Looper

/**
 * Detects when user is inactive and invokes a callback.
 * Starts checking the user's inactivity after the grace period of [gracePeriodMs].
 * The user is considered inactive if [startOrRestartInactivityDetector] hasn't been called again for [inactiveUserThresholdMs].
 *
 * @property gracePeriodMs The period in milliseconds before inactivity detection may start.
 * Calls to [startOrRestartInactivityDetector] made before it has passed are ignored. Default is 60 seconds.
 * @property inactiveUserThresholdMs The timeout period in milliseconds before calling the callback since the last call to the [startOrRestartInactivityDetector]. Default is 5 seconds.
 */
internal class InactiveUserDetector(
    private val gracePeriodMs: Long = 60_000,
    private val inactiveUserThresholdMs: Long = 5_000
) {

    // MARK: - Properties

    private var inactiveUserCallback: (() -> Unit)? = null
    private var gracePeriodHandler: Handler? = null
    private var gracePeriodRunnable: Runnable? = null
    private var inactivityHandler: Handler? = null
    private var inactivityRunnable: Runnable? = null
    private var isPastGracePeriod = false

    // MARK: - Lifecycle

    init {
        // The grace period counts from construction, so with the defaults detection can begin 60 s
        // after the instance is created.
        setupGracePeriod()
    }

    // MARK: - Private

    /**
     * Cancel current grace period
     */
    private fun cancelGracePeriodTimer() {
        // removeCallbacks matches by Runnable instance, which is why the posted runnable is kept.
        gracePeriodRunnable?.let {
            gracePeriodHandler?.removeCallbacks(it)
        }
        gracePeriodHandler = null
        gracePeriodRunnable = null
    }

    /**
     * Cancel current inactivity timer
     */
    private fun cancelInactivityTimer() {
        inactivityRunnable?.let {
            inactivityHandler?.removeCallbacks(it)
        }
        inactivityHandler = null
        inactivityRunnable = null
    }

    /**
     * Setup the grace period
     */
    private fun setupGracePeriod() {
        val handler = Handler(Looper.getMainLooper())
        gracePeriodHandler = handler
        // This is posted to the main looper, so the flag is always set on the main thread.
        val runnable = Runnable { isPastGracePeriod = true }
        gracePeriodRunnable = runnable
        handler.postDelayed(runnable, gracePeriodMs)
    }

    fun resetState() {
        // The grace timer is cancelled and only init arms it. After a reset,
        // startOrRestartInactivityDetector returns early for the rest of this instance's life.
        isPastGracePeriod = false
        cancelInactivityTimer()
        cancelGracePeriodTimer()
    }

    fun setInactiveUserCallback(inactiveUserCallback: (() -> Unit)?) {
        this.inactiveUserCallback = inactiveUserCallback
    }

    /**
     * Start waiting for inactivity, if the grace period has passed.
     */
    fun startOrRestartInactivityDetector() {
        if (!isPastGracePeriod) {
            return
        }
        // Cancelling first keeps at most one pending runnable, so every call pushes the deadline
        // back. With a 5 s threshold, calls at 61 s and 63 s fire the callback once, at 68 s.
        cancelInactivityTimer()

        val handler = Handler(Looper.getMainLooper())
        inactivityHandler = handler
        val runnable = Runnable { inactiveUserCallback?.invoke() }
        inactivityRunnable = runnable
        handler.postDelayed(runnable, inactiveUserThresholdMs)
    }
}
