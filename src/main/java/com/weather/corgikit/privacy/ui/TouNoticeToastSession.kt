/*
 * Tracks one showing of the toast, with a countdown that can be cancelled and resumed. The first
 * of close, link click, timeout or leaving sets isClosed and reports once; later events do
 * nothing.
 */
package com.weather.corgikit.privacy.ui

import kotlinx.coroutines.delay

/**
 * Presentation lifecycle for the Terms of Use update toast.
 *
 * Owns the amount of time the toast may show (driven by [countDownToTimeout], which runs only while
 * the app is resumed). Settlement is single-shot: only the first of X / link click / timeout /
 * app-left reports to the listener.
 */
internal class TouNoticeToastSession(
    private val listener: TouNoticeListener,
    private val dismiss: () -> Unit,
    autoDismissMillis: Long = 30_000L,
) {
    private var isClosed = false

    /**
     * Kept across cancelled countdowns, so resuming continues from the time left.
     */
    private var remainingMillis: Long = autoDismissMillis

    suspend fun countDownToTimeout() {
        // With 2500 ms the steps are 1000, 1000 and 500, then timeout; a value of zero or less
        // times out at once.
        while (remainingMillis > 0) {
            val tick = minOf(COUNTDOWN_TICK_MILLIS, remainingMillis)
            delay(tick)
            remainingMillis -= tick
        }
        onTimeout()
    }

    fun onShown() {
        listener.onDisplayed()
    }

    fun onClose() = close { listener.onDismissed("x-button") }

    fun onTimeout() = close { listener.onDismissed("auto-dismiss") }

    /**
     * Reports to the listener before dismissing.
     */
    private fun close(report: () -> Unit) {
        if (isClosed) return
        isClosed = true
        report()
        dismiss()
    }

    fun onLinkClick(
        linkTarget: String,
        interactionElement: String,
    ) = close { listener.onLinkClicked(linkTarget, interactionElement) }

    /**
     * Does not call dismiss, and reports onGone only if nothing settled earlier and the host is no
     * longer showing.
     */
    fun onLeft(isHostShowing: Boolean) {
        if (!isClosed && !isHostShowing) {
            isClosed = true
            listener.onGone()
        }
    }

    private companion object {
        // Countdown step; the last step may be shorter.
        const val COUNTDOWN_TICK_MILLIS = 1_000L
    }
}
