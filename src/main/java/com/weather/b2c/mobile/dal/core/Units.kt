package com.weather.b2c.mobile.dal.core

/**
 * Unit system, identified on the wire by a single letter:
 *
 * - [Imperial] → `"e"`
 * - [Metric]   → `"m"`
 * - [Hybrid]   → `"h"`
 */
enum class Units(val wireValue: String) {
    Imperial("e"),
    Metric("m"),
    Hybrid("h");

    /**
     * Unknown or empty wire values fall back to Default (Imperial), so the lookup never throws.
     */
    companion object {
        /** App default. */
        val Default: Units = Imperial

        /**
         * Reverse-lookup by wire format. Returns [Default] on unknown
         * input.
         */
        fun fromWireValue(value: String): Units =
            entries.firstOrNull { it.wireValue == value } ?: Default
    }
}
