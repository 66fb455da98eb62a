package com.weather.b2c.mobile.flagshipdata

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * Cache configuration for weather data storage.
 *
 * Controls how long cached weather data is considered fresh or stale.
 *
 * @property freshTtl Default duration data is considered fresh.
 * @property staleTtl Default duration data is considered usable at all.
 *   Must be >= freshTtl.
 * @property freshTtlOverrides Per-data-type fresh TTL overrides.
 * @property staleTtlOverrides Per-data-type stale TTL overrides.
 * @throws IllegalArgumentException If `staleTtl < freshTtl` or if any per-type
 *   stale override is less than its effective fresh TTL.
 */
public data class WeatherCacheConfig(
    public val freshTtl: Duration = 10.minutes,
    public val staleTtl: Duration = 2.hours,
    public val freshTtlOverrides: Map<WeatherDataType, Duration> = emptyMap(),
    public val staleTtlOverrides: Map<WeatherDataType, Duration> = emptyMap(),
) {
    init {
        // Checked first so every type without an override is already valid.
        require(staleTtl >= freshTtl) {
            "staleTtl ($staleTtl) must be >= freshTtl ($freshTtl)"
        }
        // Validate the effective per-type TTLs of every overridden type.
        val allTypes = freshTtlOverrides.keys + staleTtlOverrides.keys
        // The union of both key sets also covers types overridden on only one side, which are
        // checked against the other side's default. With defaults of 10 min and 2 h, a fresh
        // override of 3 h with no stale override fails, since 2 h < 3 h.
        for (type in allTypes) {
            // Same fallback as freshTtlFor and staleTtlFor, so the pair validated here is the pair
            // those return.
            val effectiveFresh = freshTtlOverrides[type] ?: freshTtl
            val effectiveStale = staleTtlOverrides[type] ?: staleTtl
            require(effectiveStale >= effectiveFresh) {
                "staleTtl ($effectiveStale) must be >= freshTtl ($effectiveFresh) " +
                    "for ${type.serverName}"
            }
        }
    }

    /** Returns the fresh TTL for the given data type. */
    internal fun freshTtlFor(type: WeatherDataType): Duration =
        freshTtlOverrides[type] ?: freshTtl

    /** Returns the stale TTL for the given data type. */
    internal fun staleTtlFor(type: WeatherDataType): Duration =
        staleTtlOverrides[type] ?: staleTtl

    /**
     * Compares the four constructor fields by value. Keep equals, hashCode and toString in step
     * when a field is added.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (
            other is WeatherCacheConfig &&
                freshTtl == other.freshTtl &&
                staleTtl == other.staleTtl &&
                freshTtlOverrides == other.freshTtlOverrides &&
                staleTtlOverrides == other.staleTtlOverrides
        )

    override fun hashCode(): Int {
        var result = freshTtl.hashCode()
        result = 31 * result + staleTtl.hashCode()
        result = 31 * result + freshTtlOverrides.hashCode()
        result = 31 * result + staleTtlOverrides.hashCode()
        return result
    }

    override fun toString(): String =
        "WeatherCacheConfig(freshTtl=$freshTtl, staleTtl=$staleTtl, " +
            "freshTtlOverrides=$freshTtlOverrides, staleTtlOverrides=$staleTtlOverrides)"
}
