/*
 * Describes how far before and after a period data stays valid, and turns a start and end instant
 * into the widened, inclusive range of instants it covers. The companion presets pair infinite or
 * zero spans in each direction.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.minus
import com.weather.pangea.time.plus
import kotlin.time.Instant

public data class Validity(
    public val forward: TimeSpan,
    public val backward: TimeSpan,
) {
    /**
     * Widens both ends: with start 12:00, end 13:00, backward 30 minutes and forward 1 hour, the
     * range runs from 11:30 through 14:00 inclusive.
     */
    internal fun getValidRange(
        start: Instant,
        end: Instant,
    ): ComparableRange<Instant> {
        return ComparableRange<Instant>(
            start = start - backward,
            endInclusive = end + forward,
        )
    }

    public companion object {
        public val INFINITE: Validity =
            Validity(
                forward = TimeSpan.INFINITE,
                backward = TimeSpan.INFINITE,
            )

        public val INFINITE_FORWARD: Validity =
            Validity(
                forward = TimeSpan.INFINITE,
                backward = TimeSpan.ZERO,
            )

        public val INFINITE_BACKWARD: Validity =
            Validity(
                forward = TimeSpan.ZERO,
                backward = TimeSpan.INFINITE,
            )

        public val EXACT: Validity =
            Validity(
                forward = TimeSpan.ZERO,
                backward = TimeSpan.ZERO,
            )
    }
}
