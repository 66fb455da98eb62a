package com.weather.corgikit.features

/**
 * Where a flag value originated. Carried on the resolved snapshot so callers can tell which
 * source contributed a given field.
 */
enum class FeatureSource {
    /** Amplitude feature flag. */
    Amplitude,

    /** Feature payload bundled with the app. */
    StaticAssets,
    /**
     * This semicolon ends the entry list and is required because the enum body goes on to the
     * companion object.
     */
    ;

    /**
     * Matching is case-sensitive: "Amplitude" or "static_assets" are unrecognised, so fromRaw maps
     * them to StaticAssets and isRecognized returns false.
     */
    companion object {
        /**
         * Parses a raw string into a [FeatureSource]. `null` on an unknown or missing name.
         * Use [fromRaw] for the StaticAssets fallback, or [isRecognized] to gate strictly.
         */
        private fun parse(raw: String?): FeatureSource? =
            when (raw) {
                "amplitude" -> Amplitude
                "staticAssets" -> StaticAssets
                else -> null
            }

        /**
         * Map a raw wire-format value to a [FeatureSource]. Unknown or unspecified values
         * default to [FeatureSource.StaticAssets].
         */
        fun fromRaw(raw: String?): FeatureSource = parse(raw) ?: StaticAssets

        /**
         * True when [raw] is a wire value [FeatureSource] recognises.
         */
        internal fun isRecognized(raw: String?): Boolean = parse(raw) != null
    }
}
