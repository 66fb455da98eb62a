/*
 * Counts taps that land close together in space and time and passes the count to rageTapCallback
 * once it reaches four. handleTap starts a new streak when a tap arrives more than 1000 ms after
 * the previous one or more than 50 away from it. It fires on the fourth tap. Otherwise it
 * schedules a 1000 ms main-looper timeout that clears the streak.
 */
package com.amplitude.android.engagement.plugin

import android.os.Handler
import android.os.Looper
import kotlin.math.sqrt

/**
 * Detects rage tap events and invokes a callback when detected.
 */
internal class RageTapDetector {

    // MARK: - Properties

    private var tapCount = 0
    /**
     * Zero means no tap is in the current streak, so handleTap skips the time and distance check
     * for the first tap.
     */
    private var lastTapTime = 0L
    private var lastTapX = 0f
    private var lastTapY = 0f
    private var rageTapCallback: ((Int) -> Unit)? = null
    private var timeoutHandler: Handler? = null
    private var timeoutRunnable: Runnable? = null

    // MARK: - Private

    private fun cancelTimeout() {
        timeoutRunnable?.let {
            timeoutHandler?.removeCallbacks(it)
        }
        timeoutHandler = null
        timeoutRunnable = null
    }

    private fun isWithinRange(x1: Float, y1: Float, x2: Float, y2: Float): Boolean {
        val dx = x1 - x2
        val dy = y1 - y2
        val distance = sqrt((dx * dx) + (dy * dy))
        // Euclidean distance with an inclusive limit. For example, taps at (0,0) and (30,40) are
        // exactly 50 apart and still count as the same spot.
        return distance <= 50.0f
    }

    private fun triggerRageTapEvent() {
        if (tapCount >= 4) {
            rageTapCallback?.invoke(tapCount)
        }
    }

    fun handleTap(tapData: TapData) {
        val timeSinceLastTap = tapData.time - lastTapTime

        if (lastTapTime > 0) {
            // Reset if too much time has passed or the tap is too far from the previous one
            if (timeSinceLastTap > 1000L || !isWithinRange(lastTapX, lastTapY, tapData.x, tapData.y)) {
                resetState()
            }
        }

        tapCount++
        lastTapTime = tapData.time
        lastTapX = tapData.x
        lastTapY = tapData.y

        // Check if we have enough taps to trigger a rage tap
        if (tapCount >= 4) {
            triggerRageTapEvent()
            // Clearing here means a fifth quick tap starts a fresh streak at 1 instead of firing
            // again.
            resetState()
        } else {
            // Each tap below four replaces the pending timeout, so the streak only expires after
            // 1000 ms with no further tap.
            cancelTimeout()
            val handler = Handler(Looper.getMainLooper())
            timeoutHandler = handler
            val runnable = Runnable {
                if (tapCount >= 4) {
                    triggerRageTapEvent()
                }
                resetState()
            }
            timeoutRunnable = runnable
            handler.postDelayed(runnable, 1000L)
        }
    }

    fun resetState() {
        tapCount = 0
        lastTapTime = 0L
        lastTapX = 0f
        lastTapY = 0f
        cancelTimeout()
    }

    fun setRageTapCallback(rageTapCallback: ((Int) -> Unit)?) {
        this.rageTapCallback = rageTapCallback
    }

    companion object
}
