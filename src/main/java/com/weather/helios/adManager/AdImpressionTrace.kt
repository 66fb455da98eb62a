/*
 * Records the per-slot ad-impression performance trace. The size string and response info are
 * passed in rather than read from the ad model. run names a copy of the impression template after
 * the slot and suspends for two seconds. It then refreshes the analytics page id, merges metric,
 * size, common and response-info attributes over the trace's existing ones, and ends the trace.
 */
package com.weather.helios.adManager

import com.weather.helios.AdModel
import com.weather.helios.ads.HeliosResponseInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.utils.AdUtils
import kotlinx.coroutines.delay

internal class AdImpressionTrace(
    private val adModel: AdModel,
    private val manager: GoogleMobileAdsManager,
    private val adSizeString: String?,
    private val responseInfo: HeliosResponseInfo?,
) {
    suspend fun run() {
        val trace =
            PerfTraceConstants.PERF_TRACE_NAME_AD_IMPRESSION.copy(
                id = adModel.slotName,
            )
        // Suspends the coroutine rather than blocking its thread, so the page-id refresh and
        // attribute reads happen two seconds after run is called.
        delay(2000L)
        manager.heliosCoreService.refreshAnalyticsPageId(adModel = adModel)
        manager.heliosCoreService.perfMonitor.updateAttributes(trace) { attributes ->
            buildAdImpressionAttributes(adModel, adSizeString, responseInfo, attributes)
        }
        manager.heliosCoreService.perfMonitor.end(trace)
    }

    companion object {
        private fun buildAdImpressionAttributes(
            adModel: AdModel,
            adSizeString: String?,
            info: HeliosResponseInfo?,
            attributes: Map<String, Any?>,
        ): Map<String, Any?> {
            val adImpressionEventAttributes =
                mutableMapOf<String, Any?>().apply {
                    adModel.adMetricsAppEvent?.let { adMetricsEvent ->
                        putAll(adMetricsEvent.buildAdMetricAttributes(adModel))
                        // Added only when a metrics event exists, so an ad without one reports no
                        // hasCreativeError attribute at all.
                        put("hasCreativeError", adModel.hasCreativeError)
                    }
                    // A null size string leaves displayAdSize out instead of storing a
                    // placeholder.
                    adSizeString?.let { size ->
                        put("displayAdSize", size)
                    }
                    val commonAttributes = adModel.getCommonAdTraceAttributes()
                    putAll(commonAttributes)
                    // Inserted last, so its keys override same-named metric, size or common
                    // attributes; the whole map then overrides the trace's prior attributes.
                    val responseInfoAttributes = AdUtils.getResponseInfoAttributes(info)
                    putAll(responseInfoAttributes)
                }
            return attributes + adImpressionEventAttributes
        }
    }
}
