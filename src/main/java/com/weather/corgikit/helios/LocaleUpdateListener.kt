/*
 * Writes a new locale into the Helios general config, recomputes the privacy configs, may request
 * an ad config refresh, and then emits a locale-changed event, in that order.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent
import kotlin.collections.IndexedValue

internal suspend fun HeliosConfigUpdaterProvider.onLocaleUpdate(data: IndexedValue<String>) {
    val locale = data.value
    logger.d(
        "HeliosConfigBuilderProvider", LoggingMetaTags.ads
    ) { "locale updated: $locale" }
    heliosCoreService.updateHeliosConfig { config ->
        config.copy(
            generalConfig = config.generalConfig.copy(
                locale = locale
            )
        )
    }
    updatePrivacyConfigs()
    // Index 0 skips the refresh; any later index invokes the callback if one is set.
    if (data.index > 0) {
        onContextChangeRequiresAdConfigRefresh?.invoke()
    }
    heliosCoreService.emitEvent(HeliosEvent.DeviceLocaleChanged)
}
