/*
 * Stores the mParticle id, which may be null, in the Helios general config and then emits an init
 * event that carries the same id.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent

internal suspend fun HeliosConfigUpdaterProvider.onMParticleIdUpdate(data: String?) {
    logger.d(
        "HeliosConfigBuilderProvider", LoggingMetaTags.ads
    ) { "mParticleId updated: $data" }
    heliosCoreService.updateHeliosConfig { config ->
        config.copy(
            generalConfig = config.generalConfig.copy(
                mParticleId = data
            )
        )
    }

    // Emitted after the config write, so the event follows the stored id.
    heliosCoreService.emitEvent(HeliosEvent.MParticleInit(data))
}
