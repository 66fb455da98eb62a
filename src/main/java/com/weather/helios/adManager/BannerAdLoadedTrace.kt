/*
 * Records the ad-load trace for a banner ad. It reuses the same ad-load template as the native
 * path but takes its size and response info from the ad view. run reads the view's size first,
 * keys the trace by the slot and refreshes the analytics page id. It then merges banner
 * attributes over the trace's existing ones and ends the trace.
 */
package com.weather.helios.adManager

import com.google.android.gms.ads.AdSize
import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.utils.AdUtils

internal class BannerAdLoadedTrace(
    private val adModel: AdModel,
    private val manager: GoogleMobileAdsManager,
) {
    suspend fun run() {
        // Null when the model has no ad view or the view reports no size, in which case
        // displayAdSize is omitted.
        val adSize: AdSize? = adModel.adView?.adSize
        val trace =
            PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD.copy(
                id = adModel.slotName,
            )
        manager.heliosCoreService.refreshAnalyticsPageId(adModel = adModel)
        manager.heliosCoreService.perfMonitor.updateAttributes(trace) { attributes ->
            buildBannerAttributes(adModel, adSize, attributes)
        }
        manager.heliosCoreService.perfMonitor.end(trace)
    }

    companion object {
        private fun buildBannerAttributes(adModel: AdModel, adSize: AdSize?, attributes: Map<String, Any>): Map<String, Any> {
            val bannerAttributes =
                mutableMapOf<String, Any>().apply {
                    adModel.adMetricsAppEvent?.let { adMetricsEvent ->
                        val adMetrics = adMetricsEvent.buildAdMetricAttributes(adModel)
                        putAll(adMetrics)
                    }
                    adSize?.let { size ->
                        put("displayAdSize", "${size.width}x${size.height}")
                    }
                    val commonAttributes = adModel.getCommonAdTraceAttributes()
                    putAll(commonAttributes)
                    // Read from the ad view, so a model without a view passes null here and gets
                    // whatever attributes that input produces.
                    val responseInfoAttributes = AdUtils.getResponseInfoAttributes(adModel.adView?.responseInfo)
                    putAll(responseInfoAttributes)
                }
            // Built keys replace same-named keys the trace already held.
            return attributes + bannerAttributes
        }
    }
}
