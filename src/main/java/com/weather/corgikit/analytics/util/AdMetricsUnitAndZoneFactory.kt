/*
 * Suspending contract that turns an ad slot name into one string.
 */
package com.weather.corgikit.analytics.util

interface AdMetricsUnitAndZoneFactory {
    suspend fun create(slotName: String): String
}
