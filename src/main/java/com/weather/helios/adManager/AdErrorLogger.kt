/*
 * Reports an ad-level error for one slot as a performance trace and a debug log. log() first emits
 * a fatal creative error event if the app event is marked fatal. It then suspends until an
 * AD_IMPRESSION event for the same slot name arrives and waits two more seconds. It then collects
 * attributes from the ad model, runs a short trace keyed by slot name, and echoes those attributes
 * to each logger adapter that accepts ads debug output.
 */
package com.weather.helios.adManager

import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * บันทึก New Relic log สำหรับ ad-level error และแจ้ง fatal creative error ก่อน
 */
internal class AdErrorLogger(
    private val appEvent: AdMetricsAppEvent,
    private val manager: GoogleMobileAdsManager,
    private val adModel: AdModel,
) {
    suspend fun log() {
        // ── Trigger fatal creative error ──────────────────────────────────────────
        if (appEvent.isFatalError) {
            // Emitted before the impression wait, so the fatal event is not held back until the ad
            // impression.
            manager.heliosCoreService.emitEvent(HeliosEvent.AdCreativeFatalError(adModel))
        }

        // ── Wait for the impression of this slot's ad ─────────────────────────────
        manager.heliosCoreService.getEventFlowFor("AD_IMPRESSION")
            .filter { it is HeliosEvent.OnAdImpression && it.adModel.slotName == adModel.slotName }
            .first()

        delay(2_000)

        // Later puts overwrite earlier keys, so metric attributes win over common ones on a clash.
        val attributes = mutableMapOf<String, Any?>()

        attributes.putAll(adModel.getCommonAdTraceAttributes())

        adModel.adViewCache?.let {
            // Added only when a cached view exists; a request made 5000 ms ago gives 5000.
            attributes["adCacheAge"] = TimeProvider.millis - adModel.lastAdRequestTime
        }
        adModel.adMetricsAppEvent?.let {
            // Reads the model's current app event, not the constructor's appEvent.
            attributes.putAll(it.buildAdMetricAttributes(adModel))
        }

        // responseId from AdView (after load)
        attributes["responseId"] = adModel.adView?.responseInfo?.responseId ?: ""

        var trace =
            PerfTraceConstants.PERF_TRACE_NAME_AD_ERROR_LOG.copy(
                attributes = attributes.toMutableMap(),
                id = adModel.slotName,
            )

        // Resetting before start makes the trace begin fresh for this slot id.
        manager.heliosCoreService.perfMonitor.reset(trace)
        manager.heliosCoreService.perfMonitor.start(trace)
        delay(50)
        manager.heliosCoreService.perfMonitor.end(trace)

        // ── Debug log ──────────────────────────────────────────────────────────────
        manager.logger.let { logger ->
            if (logger.adapters.any {
                    it.filter.d(
                        "GoogleMobileAdsManager",
                        LoggingMetaTags.ads,
                    )
                }
            ) {
                val dbMsg = "[${adModel.slotName}] AdErrorLog logged to New Relic: ${trace.attributes}"
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.d(
                            "GoogleMobileAdsManager",
                            LoggingMetaTags.ads,
                        )
                    ) {
                        adapter.d(
                            "GoogleMobileAdsManager",
                            LoggingMetaTags.ads.distinct(),
                            dbMsg,
                        )
                    }
                }
            }
        }
    }
}
