/*
 * Turns the conversion change stream into attribute maps by collecting it through the conversion
 * collector adapter.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.conversion.AnalyticsConversionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow
 * used for: AnalyticsConversionUserAttributesProvider
 */
internal class ConversionUserAttributesFlow(
    private val flow: Flow<AnalyticsConversionData>
) : Flow<Map<String, Any?>> {
    /**
     * Each call collects the source afresh; a source error or cancellation ends this collection as
     * well.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(
            collector = ConversionUserAttributesCollector(collector)
        )
    }
}
