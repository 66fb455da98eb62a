/*
 * Turns ad listener events for a prefetched slot into the result of its CompletableDeferred: a
 * banner or native load completes it with true, a load failure removes the slot's cache and
 * completes it with false, and other events are ignored.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred

internal fun MainPrefetchService.handleAdListenerEvent(
    event: HeliosEvent,
    slotName: String,
    completableDeferred: CompletableDeferred<Boolean>,
) {
    when (event) {
        is HeliosEvent.OnAdLoaded -> {
            logger.d("MainPrefetchService", LoggingMetaTags.ads) {
                "*****prefetch $slotName (banner) loaded*****"
            }
            completableDeferred.complete(true)
        }
        is HeliosEvent.OnNativeAdLoaded -> {
            logger.d("MainPrefetchService", LoggingMetaTags.ads) {
                "*****prefetch $slotName (native) loaded*****"
            }
            completableDeferred.complete(true)
        }
        is HeliosEvent.OnAdFailedToLoad -> {
            logger.e("MainPrefetchService", LoggingMetaTags.ads, null) {
                "prefetch $slotName failed!"
            }
            // The cache is removed before completing, so code resumed by the false result no
            // longer finds this slot cached.
            heliosCoreService.adServer?.removeCache(slotName)
            completableDeferred.complete(false)
        }
        else -> Unit
    }
}
