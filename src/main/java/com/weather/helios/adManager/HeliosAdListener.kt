/*
 * Turns Google Mobile Ads callbacks for a single ad model into Helios behaviour. A failed load is
 * marked as no fill or not, resets the slot state on the ad server, emits a failure event and, in
 * a coroutine, closes the ad-load-error performance trace with error, response and ad attributes.
 * Load and impression callbacks go to the functions given at construction, and clicks are logged
 * and emitted as events.
 */
package com.weather.helios.adManager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.weather.helios.AdModel
import com.weather.helios.ads.LegacyLoadAdError
import com.weather.helios.ads.LegacyResponseInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.AdErrorType
import com.weather.helios.utils.AdUtils
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HeliosAdListener(
    val adModel: AdModel,
    val heliosCoreService: HeliosCoreService,
    val logger: Logger,
    val scope: CoroutineScope,
    private val onBannerLoaded: (AdModel) -> Unit,
    private val onAdImpressionCallback: (AdModel) -> Unit,
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        logger.d("GoogleMobileAdsManager", LoggingMetaTags.ads) { "SDK return onAdFailedToLoad(${adModel.slotName}) $error" }

        // Both a plain no fill and a mediation no fill count as no fill.
        val isNoFill =
            AdErrorType.fromCode(error.code) in
                    arrayOf(AdErrorType.NO_FILL, AdErrorType.MEDIATION_NO_FILL)
        // The reset runs in a launched coroutine, so the failure event below may be emitted before
        // it finishes; nothing is reset when the core service has no ad server.
        scope.launch {
            heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
        }
        heliosCoreService.emitEvent(
            HeliosEvent.OnAdFailedToLoad(
                adModel = adModel,
                error = LegacyLoadAdError(error),
                isNoFill = isNoFill,
            )
        )
        scope.launch {
            val traceParams =
                PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD_ERROR.copy(id = adModel.slotName)
            // Later puts overwrite earlier keys, so on a clash the common trace and response-info
            // attributes win over the error and metrics entries.
            val attributes = buildMap {
                put("errorCode", error.code.toString())
                put("message", error.message)
                // Collapse a multi-line cause into a single line.
                error.cause?.let { put("cause", "$it".trimIndent().lines().joinToString(separator = "")) }
                adModel.adMetricsAppEvent?.let { putAll(it.buildAdMetricAttributes(adModel)) }
                putAll(adModel.getCommonAdTraceAttributes())
                putAll(AdUtils.getResponseInfoAttributes(error.responseInfo?.let { LegacyResponseInfo(it) }))
            }
            // The new attributes are merged over the existing ones, replacing values with the same
            // key, before the trace is ended.
            heliosCoreService.perfMonitor.updateAttributes(traceParams) { existing -> existing + attributes }
            heliosCoreService.perfMonitor.end(traceParams)
        }
    }

    override fun onAdLoaded() {
        onBannerLoaded(adModel)
    }

    override fun onAdImpression() {
        onAdImpressionCallback(adModel)
    }

    override fun onAdClicked() {
        logger.d("GoogleMobileAdsManager", LoggingMetaTags.ads) { "SDK return onAdClicked(${adModel.slotName})" }
        heliosCoreService.emitEvent(HeliosEvent.OnAdClicked(adModel))
    }
}
