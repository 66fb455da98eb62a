/*
 * Logs a retro mode change at debug level to each adapter whose filter accepts the ads tag, then
 * stores the new value in the Helios config's general section. withRetroMode is the pure
 * transformation passed to the core service's update call. It copies the config and its
 * generalConfig, so every other setting is kept.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.config.HeliosConfig

internal class RetroModeChangeHandler(private val provider: HeliosConfigUpdaterProvider) {
    suspend operator fun invoke(retroMode: Boolean) {
        val logger = provider.logger
        val ads = LoggingMetaTags.ads
        // The message is only built when at least one adapter accepts it.
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", ads) }) {
            val message = "retroMode changed: $retroMode"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", ads)) {
                    // Duplicate tags are removed before they reach the adapter.
                    adapter.d("HeliosConfigBuilderProvider", ads.distinct(), message)
                }
            }
        }
        provider.heliosCoreService.updateHeliosConfig { heliosConfig ->
            withRetroMode(retroMode, heliosConfig)
        }
    }

    companion object {
        fun withRetroMode(
            retroMode: Boolean,
            heliosConfig: HeliosConfig,
        ): HeliosConfig = heliosConfig.copy(
            generalConfig = heliosConfig.generalConfig.copy(retroMode = retroMode),
        )
    }
}
