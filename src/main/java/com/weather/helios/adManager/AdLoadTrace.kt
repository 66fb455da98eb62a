/*
 * Records the per-slot ad-load performance trace for an ad whose response info comes from its
 * native ad. run copies the ad-load trace template keyed by the slot name and refreshes the
 * analytics page id. It then merges ad-metric, common and response-info attributes into those the
 * trace already holds, and ends the trace.
 */
package com.weather.helios.adManager

import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.utils.AdUtils

internal class AdLoadTrace(
    private val adModel: AdModel,
    private val manager: GoogleMobileAdsManager,
) {
    suspend fun run() {
        val trace =
            PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD.copy(
                id = adModel.slotName,
            )
        manager.heliosCoreService.refreshAnalyticsPageId(adModel = adModel)
        manager.heliosCoreService.perfMonitor.updateAttributes(trace) { attributes ->
            mergeAdLoadAttributes(adModel, attributes)
        }
        manager.heliosCoreService.perfMonitor.end(trace)
    }

    companion object {
        private fun mergeAdLoadAttributes(adModel: AdModel, attributes: Map<String, Any>): Map<String, Any> {
            val adLoadEventAttributes = buildAdLoadAttributes(adModel)
            // With map plus, a key present in both maps takes the built value, so these attributes
            // override any same-named ones the trace already held.
            return attributes + adLoadEventAttributes
        }

        private fun buildAdLoadAttributes(adModel: AdModel) =
            mutableMapOf<String, Any>().apply {
                adModel.adMetricsAppEvent?.let {
                    val adMetrics = it.buildAdMetricAttributes(adModel)
                    putAll(adMetrics)
                }
                // Put after the metric attributes, so a shared key takes the common value, and
                // response-info attributes go last and win over both.
                val commonAttributes = adModel.getCommonAdTraceAttributes()
                putAll(commonAttributes)
                val responseInfoAttributes = AdUtils.getResponseInfoAttributes(adModel.nativeAd?.responseInfo)
                putAll(responseInfoAttributes)
            }
    }
}
