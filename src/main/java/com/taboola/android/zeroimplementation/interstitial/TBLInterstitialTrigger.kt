package com.taboola.android.zeroimplementation.interstitial

import android.os.SystemClock

import com.taboola.android.utils.TBLLogger

/**
 * A trigger that decides WHEN the interstitial feature attempts to show its ad.
 *
 * The interstitial is loaded on the first Activity resume regardless of
 * triggers; triggers only determine WHEN [com.taboola.android.TBLClassicPage.showInterstitial]
 * is called. Multiple triggers can be combined via a list.
 *
 * Concrete subclasses and their type names:
 *  - [BackToForeground]  → `"onBackToForeground"`
 *  - [PageEvent]         → `"onPageEvent"` + [PageEvent.numberOfEvents] field
 */
sealed class TBLInterstitialTrigger {

    /** Shows the interstitial each time the host app transitions background → foreground. */
    object BackToForeground : TBLInterstitialTrigger()

    /**
     * Shows the interstitial after [numberOfEvents] matching *page* events.
     *
     * Counter semantics:
     *  - The first matching event is swallowed by the arrival latch and is not counted.
     *  - Each fire of *this* trigger resets only this trigger's counter — other PageEvent triggers keep their own counts independently.
     */
    class PageEvent(
        val eventType: PageEventType,
        val numberOfEvents: Int,
    ) : TBLInterstitialTrigger() {

        @Volatile
        var eventCount: Int = 0
            /**
             * Only processEvent increments the count, and only resetCount zeroes it.
             */
            private set

        // Set on the first matching event, which is swallowed so it does not count.
        @Volatile
        private var hasSeenArrival = false

        // elapsedRealtime of the last event that passed the latch or the debounce. Used for debounce.
        @Volatile
        private var lastEventTimestampMs: Long = 0L

        /**
         * Swallows the first observed arrival. TRUE once.
         */
        fun consumeArrival(): Boolean {
            if (hasSeenArrival) return false
            // The latch is never re-armed, not even by resetCount, so only the first matching
            // event in this trigger's lifetime is swallowed.
            hasSeenArrival = true
            // Stamping the arrival time means a second event within debounceMs of the arrival is
            // also dropped.
            lastEventTimestampMs = SystemClock.elapsedRealtime()
            return true
        }

        /** Returns TRUE when [debounceMs] has not elapsed since the last counted event (rapid duplicate filter). */
        fun isDebounced(debounceMs: Long): Boolean {
            val now = SystemClock.elapsedRealtime()
            val lastTs = lastEventTimestampMs
            // Example with debounceMs 500: the last counted event is at 10_000. An event at 10_300
            // is dropped and the stamp stays at 10_000, so an event at 10_600 counts.
            if (lastTs != 0L && now - lastTs < debounceMs) return true
            lastEventTimestampMs = now
            return false
        }

        fun matches(observed: PageEventType): Boolean = eventType == PageEventType.BOTH || eventType == observed

        fun resetCount() {
            eventCount = 0
        }

        /**
         * Single entry point for a page event hitting this trigger. Applies, in order:
         *   1. trigger-type filter — drop events this trigger doesn't subscribe to.
         *   2. arrival latch — swallow the first arrival, then pass.
         *   3. debounce — coalesce rapid duplicates.
         *   4. counter — increment; when the threshold is reached, hand off to [onThresholdReached].
         */
        fun processEvent(
            observed: PageEventType,
            debounceMs: Long,
            onThresholdReached: (PageEvent) -> Unit,
        ) {
            // Short-circuit order matters: a non-matching event never consumes the latch, and the
            // latched event never reaches the debounce.
            if (!matches(observed) || consumeArrival() || isDebounced(debounceMs)) {
                TBLLogger.v(
                    TAG,
                    "[ZeroImpl] interstitial: pageEvent.${observed.name.lowercase()} " +
                        "filtered for trigger '${eventType.name.lowercase()}' (no match / arrival latch / debounce)",
                )
                return
            }
            eventCount += 1
            TBLLogger.d(TAG, "[ZeroImpl] interstitial: pageEvent.${observed.name.lowercase()} " + "count = $eventCount/$numberOfEvents")
            // This uses >= rather than == because the count is not reset when the ad is not
            // loaded, so each later counted event retries. With numberOfEvents 3 and no debounce
            // hits, the fourth matching event fires. A value of 0 or less fires on every counted
            // event.
            if (eventCount >= numberOfEvents) onThresholdReached(this)
        }

        private companion object {
            val TAG: String = PageEvent::class.java.simpleName
        }
    }

    /**
     * Which page-transition(s) a [PageEvent] trigger counts.
     *
     *   • [CREATED]       — counts only page-created events.
     *   • [DESTROYED]     — counts only page-destroyed events.
     *   • [BOTH]          — counts either event. Single counter, both types increment it.
     */
    enum class PageEventType { CREATED, DESTROYED, BOTH }

    companion object {
        // Type names of the triggers, also used in the initialize event status.

        const val TYPE_BACK_TO_FOREGROUND = "onBackToForeground"

        const val TYPE_PAGE_EVENT = "onPageEvent"
    }
}
