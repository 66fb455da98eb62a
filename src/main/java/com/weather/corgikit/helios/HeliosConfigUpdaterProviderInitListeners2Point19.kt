/*
 * Handles a new primary user id by logging it, writing it into Helios's general config through
 * withUserId, and then emitting an init event with the same id.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosEvent

internal class PrimaryUserIdListener(private val provider: HeliosConfigUpdaterProvider) {

    suspend operator fun invoke(primaryUserId: String) {
        val logger = provider.logger
        val adsTags = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", adsTags) }) {
            val message = "primary user id updated: $primaryUserId"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", adsTags)) {
                    adapter.d("HeliosConfigBuilderProvider", adsTags.distinct(), message)
                }
            }
        }
        // The config update is awaited before the init event is emitted.
        provider.heliosCoreService.updateHeliosConfig { heliosConfig ->
            heliosConfig.withUserId(mParticleDeviceId = primaryUserId)
        }
        provider.heliosCoreService.emitEvent(HeliosEvent.MParticleInit(primaryUserId))
    }

    companion object {
        /**
         * Replaces only the device id in generalConfig and copies every other config field
         * unchanged.
         */
        internal fun HeliosConfig.withUserId(mParticleDeviceId: String): HeliosConfig {
            return copy(
                generalConfig = generalConfig.copy(
                    mParticleDeviceId = mParticleDeviceId
                )
            )
        }
    }
}
