package com.weather.b2c.mobile.flagshipdata

/**
 * A lookup table mapping extracted string fields to [Result] values.
 *
 * Uses last-wins matching: when multiple rules match, the last matching rule wins,
 * allowing overrides to be placed at the end. If no rules match, [fallback] is returned.
 */
public data class WeatherLookupTable<Result : Any>(
    public val rules: List<Rule<Result>>,
    public val fallback: Result,
) {
    /**
     * A single lookup rule mapping a list of match fields to a [Result].
     * All match fields must equal (case-insensitive) the provided extracted fields.
     */
    public data class Rule<Result : Any>(
        /** The expected field values to match against the extracted fields. */
        public val matchFields: List<String>,
        /** The result to return when this rule matches. */
        public val result: Result,
    )

    /**
     * Resolves the given [fields] to a [Result].
     *
     * @param fields Strings extracted from the weather data to match against rules.
     * @return The [Result] from the last matching [Rule], or [fallback] if none match.
     */
    public fun lookup(fields: List<String>): Result =
        rules.lastOrNull { rule ->
            rule.matchFields.size == fields.size &&
                rule.matchFields.zip(fields).all { (expected, actual) ->
                    expected.equals(actual, ignoreCase = true)
                }
        }?.result ?: fallback
}
