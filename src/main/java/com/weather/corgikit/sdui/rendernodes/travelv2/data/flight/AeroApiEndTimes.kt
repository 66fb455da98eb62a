package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Instant

/** Scheduled, estimated and actual end times; each null when missing. */
data class AeroApiEndTimes(
    val scheduled: Instant?,
    val estimated: Instant?,
    val actual: Instant?,
) {
    /** Best live end-time: actual when present, else estimated. */
    val live: Instant? get() = actual ?: estimated
}
