package com.weather.sdui.kit

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

public data class SduiCacheConfig(
    /** Default fresh TTL — used when no per-type override exists. */
    val freshTtl: Duration = 10.minutes,
    /** Default stale TTL — used when no per-type override exists. */
    val staleTtl: Duration = 2.hours,
    /** Per-type fresh TTL overrides. */
    val freshTtlOverrides: Map<SduiDataType, Duration> = emptyMap(),
    /** Per-type stale TTL overrides. */
    val staleTtlOverrides: Map<SduiDataType, Duration> = emptyMap(),
) {
    init {
        // The defaults must hold on their own, as every type without overrides uses them.
        require(staleTtl >= freshTtl) {
            "staleTtl ($staleTtl) must be >= freshTtl ($freshTtl)"
        }
        // Validate per-type entries whose effective pair is overridden.
        val typesBeingOverridden = freshTtlOverrides.keys + staleTtlOverrides.keys
        // Each type checks its effective pair, so an override of one TTL meets the default of the
        // other. Example: a 3-hour fresh override with the 2-hour default stale fails.
        for (type in typesBeingOverridden) {
            val fresh = freshTtlOverrides[type] ?: freshTtl
            val stale = staleTtlOverrides[type] ?: staleTtl
            require(stale >= fresh) {
                "staleTtl ($stale) must be >= freshTtl ($fresh) for ${type.serverName}"
            }
        }
    }

    /** Gets the effective fresh TTL for a data type. */
    internal fun freshTtlFor(type: SduiDataType): Duration =
        freshTtlOverrides[type] ?: freshTtl

    /** Gets the effective stale TTL for a data type. */
    internal fun staleTtlFor(type: SduiDataType): Duration =
        staleTtlOverrides[type] ?: staleTtl
}
