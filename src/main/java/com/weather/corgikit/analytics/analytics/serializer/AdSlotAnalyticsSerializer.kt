/*
 * Serializes an AdSlot for analytics by passing only its name to the injected factory's create
 * method and returning that result unchanged.
 */
package com.weather.corgikit.analytics.analytics.serializer

import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.util.AdMetricsUnitAndZoneFactory

class AdSlotAnalyticsSerializer(
    private val adMetricsUnitAndZoneFactory: AdMetricsUnitAndZoneFactory,
) : AnalyticsSerializer<AdSlot> {
    override suspend fun serialize(input: AdSlot) =
        adMetricsUnitAndZoneFactory.create(input.name)
}
