package com.weather.helios.ui.backfill

import com.weather.helios.common.HeliosMonitorEventNames
import com.weather.helios.common.asEvent
import com.weather.performance.utils.Monitor
import com.weather.performance.utils.MonitorEvent

/**
 * Owns the backfill reveal performance event, so it is opened and finished at most once per
 * generation. It stores only the one running generation.
 */
class ImBackfillRevealTrace(private val monitor: Monitor) {

    private val event = HeliosMonitorEventNames.ImBackfillReveal.asEvent()
    private var running: Int? = null

    /** Resets and opens the event for [generation], recording the slot, the marquee outcome and
     * whether it is parked. Repeat calls for the running generation are ignored. */
    suspend fun start(
        generation: Int,
        slotName: String,
        outcome: MarqueeOutcome,
        parked: Boolean,
    ) {
        // The same generation means the event is already open, and running it again would reset
        // and reopen it.
        if (running == generation) return
        // A new generation replaces the running one without ending or dropping the previous event.
        running = generation
        val event = event.copy(
            attributes = mapOf(
                "slotName" to slotName,
                MARQUEE_OUTCOME to outcome.name,
                PARKED to parked,
            ),
        )
        // The reset comes before start so a generation replacing an unfinished one opens a fresh
        // event.
        monitor.reset(event)
        monitor.start(event)
    }

    /** Finishes the running event for [generation] with its outcome, render type and fetch policy.
     * No-op when [generation] is not the running one. */
    suspend fun end(generation: Int, rendered: Boolean, path: BackfillPath, requestOnReveal: Boolean) {
        if (running != generation) return
        // This is cleared before reporting, so a second end or drop for this generation is a
        // no-op.
        running = null
        monitor.updateAttributes(event) {
            mapOf(
                OUTCOME to if (rendered) RENDERED else FAILED,
                "renderType" to path.renderType,
                REQUEST_ON_REVEAL to requestOnReveal,
            )
        }
        monitor.end(event)
    }

    /** Resets the running event for [generation] without ending it. */
    suspend fun drop(generation: Int) {
        if (running != generation) return
        running = null
        monitor.reset(event)
    }

    /**
     * These lowercase names match the strings resolveBackfillPath accepts.
     */
    private val BackfillPath.renderType: String
        get() = if (this == BackfillPath.Web) "web" else "native"

    private companion object {
        const val PARKED = "parked"
        const val MARQUEE_OUTCOME = "marqueeOutcome"
        const val REQUEST_ON_REVEAL = "requestOnReveal"
        const val OUTCOME = "outcome"
        const val RENDERED = "rendered"
        const val FAILED = "failed"
    }
}
