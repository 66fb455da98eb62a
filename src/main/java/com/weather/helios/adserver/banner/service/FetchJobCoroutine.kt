package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DetailAdError
import kotlinx.coroutines.CompletableDeferred

private const val TAG = "MainAdsBatchFetchService"

/**
 * Fetches and caches the ad for one slot and updates the ad request perf traces.
 * @param adModel the ad model for which to fetch ads
 * @param adParams the parameters used to prepare [adModel]
 * @param slotName the slot being fetched
 * @param completableDeferred completed with false when the ad model can't be prepared or the ad request fails
 * */
internal class FetchJobCoroutine(
    private val service: MainAdsBatchFetchService,
    private val adModel: AdModel,
    private val adParams: AdParameters,
    private val slotName: String,
    private val completableDeferred: CompletableDeferred<Boolean>,
) {
    // Builds the message only when an adapter accepts this tag and the ads tags
    private inline fun logAds(message: () -> String) {
        val logger = service.logger
        val tags = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val msg = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), msg)
                }
            }
        }
    }

    /**
     * On failure the deferred is completed with false; a successful request leaves it uncompleted
     * here.
     */
    suspend operator fun invoke() {
        val result = service.heliosCoreService.prepareAdModel(adModel, adParams)
        if (!result) {
            logAds {
                "[$slotName] fetchAd - prepareAdModel failed. There may be another ad request in progress for the same slot"
            }
            // The slot is still marked requested so the batch progress check, which waits for
            // every slot to be requested, is not held up by it.
            service.heliosCoreService.adServer?.removeCache(slotName)
            service.heliosCoreService.adServer?.addRequestedAdSlot(slotName)
            completableDeferred.complete(false)
            return
        }

        // Both the request and error traces for this slot are tagged as batch fetch before the
        // request runs. They are keyed by adModel.slotName, not slotName.
        service.heliosCoreService.perfMonitor.updateAttributes(
            PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST
                .copy(
                    id = adModel.slotName
                ),
            { attributes ->
                attributes + mapOf("fetchType" to PerfTraceConstants.FetchTypes.BATCH_FETCH.key)
            },
        )

        service.heliosCoreService.perfMonitor.updateAttributes(
            PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR
                .copy(
                    id = adModel.slotName
                ),
            { attributes ->
                attributes + mapOf("fetchType" to PerfTraceConstants.FetchTypes.BATCH_FETCH.key)
            },
        )

        var detailAdError: DetailAdError? = null
        val heliosConfig = service.heliosCoreService.getHeliosConfig()
        val nativeEnabled = heliosConfig.adConfigs?.nativeConfig?.enabled ?: false
        // A missing exclusion list counts as excluded
        val isExcluded =
            heliosConfig.adConfigs?.nativeConfig?.config?.excludedNativeSlots?.contains(adModel.slotName) != false
        // Native is used only when native is enabled and an exclusion list exists that lacks this
        // slot; any missing config falls back to requestAd.
        val isNative = nativeEnabled && !isExcluded
        if (isNative) {
            logAds { "[$slotName] fetchAd - requestNativeAd" }
            detailAdError =
                service.heliosCoreService.adManager.requestNativeAd(adModel, service.scope)
        } else {
            logAds {
                "[$slotName] fetchAd - " +
                    "requestAd (nativeEnabled=$nativeEnabled, isExcluded=$isExcluded)"
            }
            detailAdError = service.heliosCoreService.adManager.requestAd(adModel, service.scope)
        }

        logAds { "fetchAd and cache $slotName detailError: $detailAdError" }

        // A detail error means the ad request failed, so the cached slot is dropped
        detailAdError?.let {
            service.heliosCoreService.adServer?.removeCache(slotName)
            completableDeferred.complete(false)
        }
    }
}
