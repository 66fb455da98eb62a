package com.weather.weatherkit

import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Caching configuration.
 *
 * @property minFreshTtl Default fresh window applied to products without an explicit override.
 *   Default 1 minute.
 * @property maxStaleTtl Upper bound of the stale window. Also caps the per-product
 *   [minFreshTtlOverrides] entries. Must be >= [minFreshTtl]. Default 120 minutes.
 * @property minFreshTtlOverrides Per-product overrides of the fresh window. Keys are [Product]
 *   subclasses (e.g., `Product.DayForecast::class`). Each override must be within
 *   `0..maxStaleTtl` — other values are rejected at construction time.
 *
 * @throws IllegalArgumentException if [maxStaleTtl] < [minFreshTtl], or if any
 *   [minFreshTtlOverrides] value is negative or greater than [maxStaleTtl].
 */
public data class CacheConfig(
    val minFreshTtl: Duration = 1.toDuration(DurationUnit.MINUTES),
    val maxStaleTtl: Duration = 2.toDuration(DurationUnit.HOURS),
    val minFreshTtlOverrides: Map<KClass<out Product>, Duration> = emptyMap(),
) {
    /**
     * These checks also run on copy(), since it calls the constructor.
     */
    init {
        // Equal values pass, for example both set to 1 minute.
        require(maxStaleTtl >= minFreshTtl) {
            "maxStaleTtl ($maxStaleTtl) must be >= minFreshTtl ($minFreshTtl)"
        }
        // Overrides are bounded by maxStaleTtl, not minFreshTtl. With the defaults, 0 and 120
        // minutes pass and 121 minutes fails.
        minFreshTtlOverrides.forEach { (cls, override) ->
            require(override >= Duration.ZERO && override <= maxStaleTtl) {
                "minFreshTtlOverrides[${cls.simpleName}] ($override) must be within 0..maxStaleTtl ($maxStaleTtl)"
            }
        }
    }
}
