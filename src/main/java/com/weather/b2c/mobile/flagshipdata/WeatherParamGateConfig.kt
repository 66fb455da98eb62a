package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.dal.logging.Logger

/**
 * Per-app gate on which query params each [WeatherDataType] may receive, keyed by data
 * type and listing the params that may be sent. Types without an entry pass all params
 * through unchanged.
 */
public data class WeatherParamGateConfig(
    val gates: Map<WeatherDataType, List<String>> = emptyMap(),
) {
    /** Returns a copy of [params] keeping only entries whose key is in the allow-list for
     * [type]. Keys that match only when ignoring case are kept, with a warning so the gate
     * config gets fixed. */
    internal fun apply(
        type: WeatherDataType,
        params: Map<String, String>,
        logger: Logger = Logger.Null,
    ): Map<String, String> {
        // A type with no entry gets back the same map. An entry with an empty list drops every
        // param.
        val allowed = gates[type] ?: return params
        return params.filterKeys { key ->
            when {
                // The exact match is tried first, so correctly cased keys log nothing.
                key in allowed -> true
                // This warning repeats for each such key on every call.
                allowed.any { it.equals(key, ignoreCase = true) } -> {
                    logger.warn("dal", META_TAGS) {
                        "paramGateConfig: '$key' allowed for ${type.serverName} only by case-insensitive match \u2014 check the gate config casing"
                    }
                    // The kept key has the caller's casing, not the config's.
                    true
                }
                else -> false
            }
        }
    }

    public companion object {
        /**
         * Maps [WeatherParamGates] entries to a [WeatherParamGateConfig] keyed by
         * [WeatherDataType]. Logs a warning for entries that don't match any known data
         * type and skips them.
         */
        public fun from(entries: WeatherParamGates, logger: Logger = Logger.Null): WeatherParamGateConfig =
            WeatherParamGateConfig(
                gates = entries.gates.mapNotNull { entry ->
                    val type = WeatherDataType.entries.firstOrNull { it.key.equals(entry.viewDataKey, ignoreCase = true) }
                    // Matching ignores case, so "wwir" maps to WWIR. If two entries resolve to the
                    // same type, toMap keeps the later list.
                    if (type == null) logger.warn("dal", META_TAGS) { "paramGateConfig: unknown WeatherDataType '${entry.viewDataKey}' \u2014 skipping" }
                    (type ?: return@mapNotNull null) to entry.allowedParams
                }.toMap(),
            )
    }
}
