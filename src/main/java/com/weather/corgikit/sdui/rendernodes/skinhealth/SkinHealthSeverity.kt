/*
 * Turns a skin-health factor's text descriptor into a severity tier that carries a number of
 * filled bars. Each factor has its own private lookup table. from() picks the table by factor,
 * normalizes the descriptor and falls back to None when nothing matches. Because the tables are
 * separate, the same word can differ by factor.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth

/** Severity tiers derived from a factor's classification descriptor. */
enum class SkinHealthSeverity(val filledBars: Int) {
    Low(filledBars = 1),
    Moderate(filledBars = 2),
    High(filledBars = 3),
    /**
     * None fills zero bars, so an unrecognized descriptor shows an empty meter.
     */
    None(filledBars = 0),
    ;

    companion object {
        /**
         * Upper bound for filledBars; High fills all three.
         */
        const val BAR_COUNT = 3

        private val UV_TIERS: Map<String, SkinHealthSeverity> =
            mapOf(
                "low" to Low,
                "moderate" to Moderate,
                "high" to High,
                "very high" to High,
                "extreme" to High,
            )

        /**
         * Both extremes rank above the middle: "very dry" and "muggy" are Moderate, while "dry"
         * and "comfortable" are Low.
         */
        private val DEW_POINT_TIERS: Map<String, SkinHealthSeverity> =
            mapOf(
                "very dry" to Moderate,
                "dry" to Low,
                "comfortable" to Low,
                "muggy" to Moderate,
                "very humid" to High,
            )

        private val WIND_SPEED_TIERS: Map<String, SkinHealthSeverity> =
            mapOf(
                "calm" to Low,
                "light breeze" to Low,
                "breezy" to Moderate,
                "windy" to Moderate,
                "very windy" to High,
                "extremely windy" to High,
            )

        private val AQI_TIERS: Map<String, SkinHealthSeverity> =
            mapOf(
                "good" to Low,
                "moderate" to Moderate,
                "unhealthy for sensitive groups" to High,
                "unhealthy" to High,
                "very unhealthy" to High,
                "hazardous" to High,
            )

        /**
         * Maps a factor + classification descriptor to its severity tier.  The descriptor is
         * trimmed and lower-cased before lookup; unknown descriptors return [None].
         */
        fun from(
            factor: SkinHealthFactor,
            descriptor: String,
        ): SkinHealthSeverity {
            val table =
                when (factor) {
                    SkinHealthFactor.Uv -> UV_TIERS
                    SkinHealthFactor.DewPoint -> DEW_POINT_TIERS
                    SkinHealthFactor.WindSpeed -> WIND_SPEED_TIERS
                    SkinHealthFactor.Aqi -> AQI_TIERS
                }
            // For example, " Very High " for Uv becomes "very high" and yields High. Table keys
            // must stay trimmed and lower-case, or they can never match.
            return table[descriptor.trim().lowercase()] ?: None
        }
    }
}
