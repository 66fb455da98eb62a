/*
 * Turns optional, authored hour and card limits into millisecond and count limits for Your Plans,
 * falling back to 48 hours and 2 cards.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

internal data class YourPlansLimits(
    val windowMillis: Long,
    val maxCards: Int,
) {
    companion object {
        private const val HOUR_MILLIS = 3_600_000L
        private const val DEFAULT_WINDOW_HOURS = 48.0
        private const val DEFAULT_MAX_CARDS = 2

        /**
         * Values that are null or not positive after conversion use the defaults; 1.5 hours gives
         * 5,400,000 ms, and 0.5 cards truncates to 0, so it becomes 2.
         */
        fun from(
            windowHours: Double?,
            maxCards: Double?,
        ): YourPlansLimits = YourPlansLimits(
            windowMillis = windowHours
                ?.times(HOUR_MILLIS)
                ?.toLong()
                ?.takeIf { it > 0 }
                ?: (DEFAULT_WINDOW_HOURS * HOUR_MILLIS).toLong(),
            maxCards = maxCards?.toInt()?.takeIf { it > 0 } ?: DEFAULT_MAX_CARDS,
        )
    }
}
