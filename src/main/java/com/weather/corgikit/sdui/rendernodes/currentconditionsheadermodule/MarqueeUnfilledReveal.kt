package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.helios.ui.backfill.ImBackfillRequest
import com.weather.helios.ui.backfill.ImBackfillRevealTrace
import com.weather.helios.ui.backfill.MarqueeOutcome

/** Starts the reveal trace for the backfill of an unfilled marquee. */
internal suspend fun revealMarqueeUnfilled(
    revealTrace: ImBackfillRevealTrace,
    next: MarqueeUnfilled,
    request: ImBackfillRequest,
    outcome: MarqueeOutcome,
    parked: Boolean,
) {
    // Only next's backfill generation and the request's slot name go to the trace; their other
    // fields are not passed.
    revealTrace.start(next.backfill.generation, request.slotName, outcome, parked)
}
