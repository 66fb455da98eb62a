package com.taboola.android.zeroimplementation.tracking

import com.taboola.android.utils.TBLLogger

/**
 * Tracks how long the app spent in the background since this calculator was created.
 *
 * Both quantities are exposed by this calculator:
 * [backgroundTimeMillis] is the wall-clock total,
 * [firstForegroundTimestamp] is the one-shot first-foreground wall-clock stamp, owned by [TBLAppForegroundBackgroundTracker].
 *
 * Accumulates background time between every background -> foreground transition
 * (multi-excursion).
 */
class TBLBackgroundTimeCalculator(
    private val appForegroundBackgroundTracker: TBLAppForegroundBackgroundTracker,
) {

    /** Wall-clock millis at which the current BG excursion started. `-1` ⇒ not backgrounded. */
    private var backgroundEnteredAtMillis: Long = NOT_BACKGROUNDED

    /**
     * Running sum of background time across every transition since the calculator was
     * created. `@Volatile` so readers on other threads see the latest value.
     */
    @Volatile
    private var accumulatedBackgroundMillis: Long = 0L

    /**
     * Wall-clock timestamp of [appForegroundBackgroundTracker]'s first foreground,
     * or null if no foreground has happened yet.
     * Captured once — a return to foreground does not update it.
     */
    val firstForegroundTimestamp: Long?
        get() = appForegroundBackgroundTracker.firstForegroundTimestamp

    init {
        // This runs while the tracker is still initializing its own properties. The base class's
        // listener list already exists by then, so subscribing here is valid.
        appForegroundBackgroundTracker.subscribe(
            object : TBLAppForegroundBackgroundTracker.OnAppForegroundBackgroundListener {
                override fun onAppEnteredBackground() = onEnteredBackground()
                override fun onAppEnteredForeground() = onEnteredForeground()
            }
        )
    }

    private fun onEnteredBackground() {
        backgroundEnteredAtMillis = System.currentTimeMillis()
    }

    private fun onEnteredForeground() {
        val enteredAt = backgroundEnteredAtMillis
        // A foreground with no recorded background adds nothing. The first foreground is gated and
        // never reaches here anyway.
        if (enteredAt == NOT_BACKGROUNDED) return
        // Reset before measuring, so a repeated foreground cannot add the same excursion twice.
        backgroundEnteredAtMillis = NOT_BACKGROUNDED
        // Example: background at 10_000, foreground at 13_500 gives deltaMillis = 3_500 added to
        // the total.
        val deltaMillis = System.currentTimeMillis() - enteredAt
        // Wall-clock time can step backwards. A zero or negative delta is dropped rather than
        // subtracted from the total.
        if (deltaMillis <= 0) {
            TBLLogger.w(TAG, "Non-positive background excursion ${deltaMillis}ms " +
                "(clock moved backward?) — skipping")
            return
        }
        accumulatedBackgroundMillis += deltaMillis
        TBLLogger.d(TAG, "Background excursion ${deltaMillis}ms — total ${accumulatedBackgroundMillis}ms")
    }

    /**
     * Returns the total accumulated background time in milliseconds since the calculator was created.
     */
    val backgroundTimeMillis: Long
        get() = accumulatedBackgroundMillis

    private companion object {
        val TAG: String = TBLBackgroundTimeCalculator::class.java.simpleName
        /**
         * currentTimeMillis never returns -1 for a real time, so -1 can safely mark the
         * not-backgrounded state.
         */
        const val NOT_BACKGROUNDED = -1L
    }
}
