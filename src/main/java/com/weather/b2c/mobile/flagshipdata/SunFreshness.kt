/*
 * Defines two freshness policies: accept stale data, or require fresh data.
 */
package com.weather.b2c.mobile.flagshipdata

enum class SunFreshness {
    AllowStale,

    RequireFresh,
}
