package com.weather.helios.ui.backfill

/**
 * The backfill slot's state as one value: its [phase] and a [generation] counter.
 */
data class ImBackfillState(
    val phase: ImBackfillPhase = ImBackfillPhase.Idle,
    /**
     * Bumped whenever a new backfill instance is wanted, so a fresh request can be told apart from
     * the same one coming back.
     */
    val generation: Int = 0,
) {
    /** Applies the marquee's outcome: a fill disposes the backfill, anything else reveals it. */
    fun on(outcome: MarqueeOutcome): ImBackfillState =
        when {
            // Checked first, so a fill disposes the backfill from any phase, Parked and Revealed
            // included, and keeps the generation. NoFill or Error from Idle or Disposed starts a
            // new instance, e.g. generation 3 becomes 4.
            outcome == MarqueeOutcome.Filled -> copy(phase = ImBackfillPhase.Disposed)
            // Already in flight: reveal the existing instance.
            phase != ImBackfillPhase.Idle && phase != ImBackfillPhase.Disposed -> copy(phase = ImBackfillPhase.Revealed)
            // Nothing in flight: reveal a new instance.
            else -> ImBackfillState(ImBackfillPhase.Revealed, generation + 1)
        }

    /** The marquee was requested: park a new backfill instance. */
    fun onMarqueeRequested(): ImBackfillState =
        ImBackfillState(ImBackfillPhase.Parked, generation + 1)

    /** Coming back to the tab: a revealed backfill gets a new instance, any other state stays. */
    fun onTabReturned(): ImBackfillState =
        if (phase == ImBackfillPhase.Revealed) ImBackfillState(ImBackfillPhase.Revealed, generation + 1) else this
}
