/*
 * Prefetches one ad slot. It prepares the ad model, tags the slot's request and error perf traces
 * as a prefetch, then asks the ad manager for either a native or a standard ad. This function only
 * ever completes the deferred with false, on a failed prepare or a returned error; it never
 * completes it with true.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred

suspend fun MainPrefetchService.fetchJob(
    adModel: AdModel,
    adParams: AdParameters,
    slotName: String,
    completableDeferred: CompletableDeferred<Boolean>,
    forceNativeAd: Boolean
) {
    val isReady = heliosCoreService.prepareAdModel(adModel, adParams)
    
    // If preparation fails, the slot's cache entry is dropped and the deferred resolves to false,
    // so nothing waiting on it stays blocked; returning here skips the ad request entirely.
    if (!isReady) {
        logger.d("MainPrefetchService", LoggingMetaTags.ads) {
            "[$slotName] prefetch - prepareAdModel failed. There may be another ad request in progress for the same slot"
        }
        heliosCoreService.adServer?.removeCache(slotName)
        completableDeferred.complete(false)
        return
    } else {

        // The map `+` keeps the trace's existing attributes and replaces any existing fetchType
        // entry with the prefetch key; the error trace below gets the same tag.
        val perfAttr1 = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(
            id = adModel.slotName
        )
        heliosCoreService.perfMonitor.updateAttributes(perfAttr1) { attributes ->
            attributes + mapOf("fetchType" to PerfTraceConstants.FetchTypes.PRE_FETCH.key)
        }

        val perfAttr2 = PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR.copy(
            id = adModel.slotName
        )
        heliosCoreService.perfMonitor.updateAttributes(perfAttr2) { attributes ->
            attributes + mapOf("fetchType" to PerfTraceConstants.FetchTypes.PRE_FETCH.key)
        }
    }

    val heliosConfig = heliosCoreService.getHeliosConfig()
    val nativeConfig = heliosConfig.adConfigs?.nativeConfig
    val isNativeEnabled = nativeConfig?.enabled == true
    val excludedSlots = nativeConfig?.config?.excludedNativeSlots
    // A missing exclusion list counts as excluded
    val isSlotExcluded = excludedSlots?.contains(adModel.slotName) ?: true

    // Native is used when forced, or when native is enabled and the exclusion list exists without
    // this slot; for example, enabled with no list gives isSlotExcluded=true and falls through to
    // requestAd.
    val detailError = if (forceNativeAd || (isNativeEnabled && !isSlotExcluded)) {
        logger.d("MainPrefetchService", LoggingMetaTags.ads) { "[$slotName] fetchAd - requestNativeAd" }
        heliosCoreService.adManager.requestNativeAd(adModel, scope)
    } else {
        logger.d("MainPrefetchService", LoggingMetaTags.ads) {
            "[$slotName] fetchAd - requestAd (nativeEnabled=$isNativeEnabled, isExcluded=$isSlotExcluded)"
        }
        heliosCoreService.adManager.requestAd(adModel, scope)
    }

    logger.d("MainPrefetchService", LoggingMetaTags.ads) { "prefetch and cache $slotName detailError: $detailError" }
    // Only a non-null error is treated as failure here; a null result leaves the deferred pending.
    if (detailError != null) {
        heliosCoreService.adServer?.removeCache(slotName)
        completableDeferred.complete(false)
    }
}
