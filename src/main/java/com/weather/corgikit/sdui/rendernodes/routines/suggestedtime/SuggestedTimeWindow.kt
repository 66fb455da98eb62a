/*
 * Stores a window as a start instant plus whole minutes, deriving the end on demand.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

/**
 * Suggested time window. [durationMinutes] is the span from [startEpochMillis].
 */
data class SuggestedTimeWindow(
    val startEpochMillis: Long,
    val durationMinutes: Int,
) {
    /**
     * Int minutes times the Long constant is computed as Long; 90 minutes from 0 ends at
     * 5,400,000.
     */
    val endEpochMillis: Long get() = startEpochMillis + durationMinutes * MILLIS_PER_MINUTE

    companion object {
        private const val MILLIS_PER_MINUTE = 60_000L

        fun fromStartEnd(startEpochMillis: Long, endEpochMillis: Long): SuggestedTimeWindow {
            // Integer division truncates partial minutes: a 150,000 ms span becomes 2 minutes.
            val durationMinutes = (
                (endEpochMillis - startEpochMillis) /
                    MILLIS_PER_MINUTE
                ).toInt()
            return SuggestedTimeWindow(
                startEpochMillis = startEpochMillis,
                durationMinutes = durationMinutes,
            )
        }
    }
}
