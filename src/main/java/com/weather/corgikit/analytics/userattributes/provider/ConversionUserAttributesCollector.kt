/*
 * Adapts a downstream map collector so each conversion record is forwarded as a map of three
 * attribution fields.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.conversion.AnalyticsConversionData
import kotlinx.coroutines.flow.FlowCollector

internal class ConversionUserAttributesCollector(
    private val collector: FlowCollector<Map<String, Any?>>
) : FlowCollector<AnalyticsConversionData> {
    override suspend fun emit(value: AnalyticsConversionData) {
        // Each emission carries all three keys, with the record's values passed through unchanged.
        collector.emit(
            mapOf(
                "attributionStatus_ds" to value.afStatus,
                "attributionCampaign_ds" to value.campaign,
                "attributionMediaSource_ds" to value.mediaSource,
            )
        )
    }
}
