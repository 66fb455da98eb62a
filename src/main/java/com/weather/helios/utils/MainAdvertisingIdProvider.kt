/*
 * Publishes the Google advertising ID as a shared flow, recomputed each time the application
 * lifecycle's onStart flow emits. Each lookup runs on the IO dispatcher, and the result, or null,
 * is logged before it is emitted.
 */
package com.weather.helios.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.ads.AdvertisingIdProvider
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

class MainAdvertisingIdProvider(
    val context: Context,
    val scope: CoroutineScope,
    val logger: Logger,
    applicationLifeCycleFlow: ApplicationLifeCycleFlow,
) : AdvertisingIdProvider {
    /**
     * Eager sharing starts collecting in scope at once, and a replay of one hands late collectors
     * the latest ID.
     */
    override val googleAdvertisingId = applicationLifeCycleFlow.onStart.map {
        val adId = withContext(Dispatchers.IO) {
            try {
                with(AdvertisingIdClient.getAdvertisingIdInfo(context)) {
                    // The ID becomes null whenever the user has limited ad tracking; any exception
                    // from the lookup also yields null.
                    if (isLimitAdTrackingEnabled) null else id
                }
            } catch (e: Exception) {
                logger.w(TAG, LoggingMetaTags.ads) { "Unable to get advertising id: ${e.message}" }
                null
            }
        }
        logger.d(TAG, LoggingMetaTags.ads) { "recalculating adId $adId" }
        adId
    }.shareIn(scope, SharingStarted.Eagerly, replay = 1)

    companion object {
        private const val TAG = "AdvertisingIdState"
    }
}
