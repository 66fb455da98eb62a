/*
 * When an ad request event arrives during the TopNav or SubAdNav experiment, attaches any pending
 * cached view to the requested ad model and registers that model in the ad server's cache.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal fun AdViewModel.handleAdRequested(
    event: HeliosEvent
) {
    val eventAdModel = (event as HeliosEvent.OnAdRequested).adModel
    // handle submit cache request when ad is requested
    if (inTopNavExperiment || inSubAdNav) {
        if (pendingCacheReqJob != null) {
            heliosCoreService.adServer?.putCache(eventAdModel.slotName, eventAdModel)
            eventAdModel.adViewCache = pendingCacheReqJob
            // The page key is recomputed from the model's page key, the composed page key, the
            // current emitted tab id and the IM-slot flag.
            eventAdModel.pageKey =
                pageKeyForFirstRequest(eventAdModel.pageKey, composedPageKey, currentEmittedTabId.value, isIMSlot())
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("AdViewModel", ads) }) {
                val message = "[${eventAdModel.slotName}] OnAdRequested - cache set after ad request sent"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("AdViewModel", ads)) {
                        adapter.d("AdViewModel", ads.distinct(), message)
                    }
                }
            }
            // Cleared so that a pending view is attached to one request only.
            pendingCacheReqJob = null
        }
    }
}
