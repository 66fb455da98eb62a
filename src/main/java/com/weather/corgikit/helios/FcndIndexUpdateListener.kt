/*
 * Forwards each fcnd index value it is called with to the Helios core service as an
 * FcndIndexUpdate event, after logging it at debug level through the provider's logger.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent

/** Notifies Helios when the fcnd index changes. */
internal class FcndIndexUpdateListener(private val provider: HeliosConfigUpdaterProvider) :
    suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        with(provider) {
            val metaTags = LoggingMetaTags.ads
            // The message is built only when some adapter accepts it; the event below is emitted
            // either way.
            if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", metaTags) }) {
                val message = "fcndIndex changed: $value"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosConfigBuilderProvider", metaTags)) {
                        adapter.d("HeliosConfigBuilderProvider", metaTags.distinct(), message)
                    }
                }
            }
            heliosCoreService.emitEvent(HeliosEvent.FcndIndexUpdate(value))
        }
    }
}
