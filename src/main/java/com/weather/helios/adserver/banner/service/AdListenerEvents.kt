/*
 * Turns listener events for a prefetched slot into the result of a shared deferred. A banner or
 * native load resolves it to true, while a load failure drops the slot's cache and resolves it to
 * false.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred

suspend fun MainPrefetchService.onAdListenerEvent(
    event: HeliosEvent,
    slotName: String,
    completableDeferred: CompletableDeferred<Boolean>
) {
    when (event) {
        is HeliosEvent.OnAdLoaded -> {
            logger.d("MainPrefetchService", LoggingMetaTags.ads) { "*****prefetch ${slotName} (banner) loaded*****" }
            // CompletableDeferred.complete has no effect once the deferred is already resolved, so
            // the first outcome wins.
            completableDeferred.complete(true)
        }
        is HeliosEvent.OnNativeAdLoaded -> {
            logger.d("MainPrefetchService", LoggingMetaTags.ads) { "*****prefetch ${slotName} (native) loaded*****" }
            completableDeferred.complete(true)
        }
        is HeliosEvent.OnAdFailedToLoad -> {
            logger.e("MainPrefetchService", LoggingMetaTags.ads) { "prefetch ${slotName} failed!" }
            heliosCoreService.adServer?.removeCache(slotName)
            completableDeferred.complete(false)
        }
        else -> { }
    }
}
