/*
 * Runs one slot's ad request as part of a batch fetch. It prepares the ad model, tags the slot's
 * performance traces as batch fetches, and chooses a native or standard request from the config.
 * On any failure it clears the slot's cache and completes the shared deferred with false. Logging
 * goes through the service's logger adapters.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred

internal class FetchAdJob(
    private val service: MainAdsBatchFetchService,
    private val adModel: AdModel,
    private val adParams: AdParameters,
    private val slotName: String,
    private val completableDeferred: CompletableDeferred<Boolean>
) {

    suspend fun execute() {
        // On a failed preparation the slot is still marked as requested, so SlotFilterCollector's
        // all-requested check is not held back by this slot.
        if (!service.heliosCoreService.prepareAdModel(adModel, adParams)) {
            logDebug { "[$slotName] fetchAd - prepareAdModel failed. There may be another ad request in progress for the same slot" }
            service.heliosCoreService.adServer?.removeCache(slotName)
            service.heliosCoreService.adServer?.addRequestedAdSlot(slotName)
            completableDeferred.complete(false)
            return
        }

        // Both the request trace and the error trace for this slot get the fetchType attribute
        // merged into their existing attributes.
        service.heliosCoreService.perfMonitor.updateAttributes(
            PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(id = adModel.slotName)
        ) { it + mapOf("fetchType" to PerfTraceConstants.FetchTypes.BATCH_FETCH.key) }
        service.heliosCoreService.perfMonitor.updateAttributes(
            PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR.copy(id = adModel.slotName)
        ) { it + mapOf("fetchType" to PerfTraceConstants.FetchTypes.BATCH_FETCH.key) }
        val heliosConfig = service.heliosCoreService.getHeliosConfig()
        val nativeConfig = heliosConfig.adConfigs?.nativeConfig
        val nativeEnabled = nativeConfig?.enabled == true
        // A slot counts as excluded when no exclusion list is configured
        val isExcluded = nativeConfig?.config?.excludedNativeSlots?.contains(adModel.slotName) ?: true
        // Native is chosen only when it is enabled and an exclusion list exists without this slot.
        // With list ["a"], slot "b" goes native and slot "a" goes standard. With no list, every
        // slot goes standard.
        val detailError = if (nativeEnabled && !isExcluded) {
            logDebug { "[$slotName] fetchAd - requestNativeAd" }
            service.heliosCoreService.adManager.requestNativeAd(adModel, service.scope)
        } else {
            logDebug { "[$slotName] fetchAd - requestAd (nativeEnabled=$nativeEnabled, isExcluded=$isExcluded)" }
            service.heliosCoreService.adManager.requestAd(adModel, service.scope)
        }

        logDebug { "fetchAd and cache $slotName detailError: $detailError" }
        // A non-null detail error clears the cache and resolves the deferred to false. A null
        // result leaves the deferred uncompleted here.
        detailError?.let {
            service.heliosCoreService.adServer?.removeCache(slotName)
            completableDeferred.complete(false)
        }
    }

    // Builds the message only when at least one adapter accepts the ads tags
    private inline fun logDebug(message: () -> String) {
        val ads = LoggingMetaTags.ads
        // The message lambda runs at most once and its text is shared by every matching adapter.
        // Adapters receive the tags with duplicates removed.
        if (service.logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
            val text = message()
            for (adapter in service.logger.adapters) {
                if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                    adapter.d("MainAdsBatchFetchService", ads.distinct(), text)
                }
            }
        }
    }
}
