package com.weather.corgikit.analytics.util

import com.weather.helios.core.HeliosCoreService

/**
 * Factory for creating ad metrics unit and zone information
 *
 * Provides a callable on the Helios SDK to retrieve the ad configurations
 * and constructs an ad string containing three (3) separate variables:
 * 1. the parent directory for ad metrics, sourced from the accp "adUnitPrefix" and removing any trailing "/" characters
 * 2. the ad slot name, provided in this function at runtime
 * 3. the ad slot suffix, sourced from the ad config "adSlots.adUnitSuffix" matched against the ad slot name provided at runtime
 * All three variables are assembled into a single "/"-joined string
 *
 * @property heliosCoreService The Helios core service used to fetch ad configurations
 * @see AdMetricsUnitAndZoneFactory
 */
class MainAdMetricsUnitAndZoneFactory(private val heliosCoreService: HeliosCoreService) : AdMetricsUnitAndZoneFactory {
    /**
     * Creates the ad metrics unit string for a given ad slot name.
     * @param slotName The name of the ad slot for which to create the metrics unit.
     * @return A string representing the ad metrics unit; missing components are left out.
     */
    override suspend fun create(slotName: String): String {
        // get ad configurations
        val configs = heliosCoreService.getAdConfigs()
        // construct ad metrics unit and name string:
        // <parent directory without trailing "/">/<ad slot name>/<ad slot unit suffix>
        return listOfNotNull(
            configs?.accp?.adUnitPrefix?.trimEnd('/'),
            slotName,
            configs?.adConfig?.adSlot?.find { it.name == slotName }?.adUnitSuffix,
        ).joinToString(separator = "/")
    }
}
