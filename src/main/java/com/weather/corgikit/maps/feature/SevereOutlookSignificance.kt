package com.weather.corgikit.maps.feature

import androidx.annotation.ColorInt

internal enum class SevereOutlookSignificance(
    // The value of the SPC significance property of the polygon product
    val significance: String,
    // The associated sort index so that we can sort outlook levels properly
    val order: Double,
    // The color associated with the outlook type
    @ColorInt val color: Int
) {
    MARGINAL("R", 1.0, 0xFFF0B059.toInt()),
    POSSIBLE("L", 2.0, 0xFFE98600.toInt()),
    LIKELY("E", 3.0, 0xFFEB0000.toInt()),
    VERY_LIKELY("M", 4.0, 0xFFBA0D00.toInt()),
    EXTREME("H", 5.0, 0xFF860001.toInt());

    companion object {
        /**
         * Significance codes must stay unique, because associateBy keeps only the last entry for a
         * repeated key.
         */
        private val map = entries.associateBy(SevereOutlookSignificance::significance)
        val KNOWN_CODES = map.keys

        /**
         * Returns null for any code other than R, L, E, M or H.
         */
        fun fromSignificance(significance: String): SevereOutlookSignificance? {
            return map[significance]
        }
    }
}
