/*
 * Runs one prefetch request for a slot: it prepares the ad model, tags the slot's ad-request perf
 * traces as prefetch, and then asks the ad manager for a native or a standard ad based on config.
 * If preparation fails or the request returns an error, the slot's cache is removed and the
 * deferred completes with false. On success the deferred is left open here, and a loaded event
 * completes it through handleAdListenerEvent.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred

internal suspend fun MainPrefetchService.prefetchFetchJob(
    adModel: AdModel,
    adParams: AdParameters,
    slotName: String,
    completableDeferred: CompletableDeferred<Boolean>,
    forceNativeAd: Boolean,
) {
    val prepareSuccess = heliosCoreService.prepareAdModel(adModel, adParams)

    if (!prepareSuccess) {
        logger.d("MainPrefetchService", LoggingMetaTags.ads) {
            "[$slotName] prefetch - prepareAdModel failed. There may be another ad request in progress for the same slot"
        }
        // Remove cache for slot since prepare ad model failed
        heliosCoreService.adServer?.removeCache(slotName)
        completableDeferred.complete(false)
        return
    }

    // Mark the ad request traces of this slot as prefetch requests
    heliosCoreService.perfMonitor.updateAttributes(
        PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(pubAdUnitId = adModel.slotName),
    ) { it + mapOf("fetchType" to PerfTraceConstants.FetchTypes.PRE_FETCH.key) }

    // The error trace gets the same tag, so this slot's request failures are also counted as
    // prefetch.
    heliosCoreService.perfMonitor.updateAttributes(
        PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR.copy(pubAdUnitId = adModel.slotName),
    ) { it + mapOf("fetchType" to PerfTraceConstants.FetchTypes.PRE_FETCH.key) }

    val adConfigs = heliosCoreService.getHeliosConfig().adConfigs
    val nativeAdsConfig = adConfigs?.nativeConfig
    val nativeAdEnabled = nativeAdsConfig?.enabled ?: false
    val excludedSlotList = nativeAdsConfig?.config?.excludedNativeSlots
    // A missing exclusion list counts as not included
    val isSlotIncluded = excludedSlotList?.contains(adModel.slotName)?.not() ?: false
    val isSlotExcluded = !isSlotIncluded

    // Forcing overrides config; otherwise a native ad needs both the enabled flag and a slot that
    // is not excluded.
    val detailAdError =
        if (forceNativeAd || (nativeAdEnabled && isSlotIncluded)) {
            logger.d("MainPrefetchService", LoggingMetaTags.ads) {
                "[$slotName] fetchAd - requestNativeAd"
            }
            heliosCoreService.adManager.requestNativeAd(
                adModel = adModel,
                scope = scope,
            )
        } else {
            logger.d("MainPrefetchService", LoggingMetaTags.ads) {
                "[$slotName] fetchAd - requestAd " +
                    "(nativeEnabled=$nativeAdEnabled, isExcluded=$isSlotExcluded)"
            }
            heliosCoreService.adManager.requestAd(
                adModel = adModel,
                scope = scope,
            )
        }

    logger.d("MainPrefetchService", LoggingMetaTags.ads) {
        "prefetch and cache $slotName detailError: $detailAdError"
    }

    // A null error means the request was sent, so completion is left to the later load event.
    if (detailAdError != null) {
        heliosCoreService.adServer?.removeCache(slotName)
        completableDeferred.complete(false)
    }
}
