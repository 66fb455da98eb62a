/*
 * Finishes the ad impression trace for one slot. track() waits two seconds, then merges impression
 * attributes into the perf monitor's existing ones for the trace keyed by slot name, and ends it.
 * It does not start the trace itself. The companion function builds the merged map, so it can be
 * called without a tracker instance.
 */
package com.weather.helios.adManager

import com.weather.helios.AdModel
import com.weather.helios.ads.HeliosResponseInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.utils.AdUtils
import kotlinx.coroutines.delay

/**
 * บันทึก New Relic trace สำหรับ ad impression พร้อม [AdMetricsAppEvent] attributes ที่สมบูรณ์
 */
internal class AdImpressionTracker(
    private val adModel: AdModel,
    private val manager: GoogleMobileAdsManager,
    private val adSizeString: String?,
    private val responseInfo: HeliosResponseInfo?,
) {
    suspend fun track() {
        val trace =
            PerfTraceConstants.PERF_TRACE_NAME_AD_IMPRESSION.copy(
                id = adModel.slotName,
            )

        // รอ 2 วินาทีก่อนเพิ่ม attributes และปิด trace
        delay(2_000)

        manager.heliosCoreService.perfMonitor
            .updateAttributes(trace) { dispatcherAttributes ->
                buildAdImpressionAttributes(
                    adModel = adModel,
                    adSizeString = adSizeString,
                    responseInfo = responseInfo,
                    dispatcherAttributes = dispatcherAttributes,
                )
            }

        manager.heliosCoreService.perfMonitor.end(trace)
    }

    companion object {
        /**
         * Builds complete attribute map for AdImpression New Relic trace.
         */
        fun buildAdImpressionAttributes(
            adModel: AdModel,
            adSizeString: String?,
            responseInfo: HeliosResponseInfo?,
            dispatcherAttributes: Map<String, Any?>,
        ): Map<String, Any?> {
            // Later puts overwrite earlier ones, so response-info values beat common ones, which
            // beat metric ones.
            val metricsAttributes = mutableMapOf<String, Any?>()
            adModel.adMetricsAppEvent?.let {
                metricsAttributes.putAll(it.buildAdMetricAttributes(adModel))
                // hasCreativeError is only recorded when the model has an app event.
                metricsAttributes["hasCreativeError"] = adModel.hasCreativeError
            }
            adSizeString?.let { metricsAttributes["displayAdSize"] = it }
            metricsAttributes.putAll(adModel.getCommonAdTraceAttributes())
            metricsAttributes.putAll(AdUtils.getResponseInfoAttributes(responseInfo))
            // The right operand wins, so if both maps hold key k, the metrics value replaces the
            // dispatcher's.
            return dispatcherAttributes + metricsAttributes
        }
    }
}
