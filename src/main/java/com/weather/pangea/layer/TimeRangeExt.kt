/*
 * Helpers for optional time ranges: a null range allows any time, and sliding shifts both ends by
 * a span except ends at or beyond the distant past or future.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.plus
import kotlin.time.Instant

internal fun ComparableRange<Instant>.isInfinite(): Boolean {
    return start <= Instant.DISTANT_PAST && endInclusive >= Instant.DISTANT_FUTURE
}

internal fun ComparableRange<Instant>?.isTimeAllowed(time: Instant): Boolean {
    return (this == null) || (time in this)
}

internal fun ComparableRange<Instant>.slide(amount: TimeSpan): ComparableRange<Instant> {
    // A half-open range keeps its open end, e.g. [DISTANT_PAST, t] slid by one hour becomes
    // [DISTANT_PAST, t+1h].
    return if (amount == TimeSpan.ZERO || isInfinite()) {
        this
    } else {
        ComparableRange(
            slide(start, amount),
            slide(endInclusive, amount)
        )
    }
}

private fun slide(time: Instant, amount: TimeSpan): Instant {
    return if (time <= Instant.DISTANT_PAST) {
        time
    } else if (time >= Instant.DISTANT_FUTURE) {
        time
    } else {
        time + amount
    }
}
