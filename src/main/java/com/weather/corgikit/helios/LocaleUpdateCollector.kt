/*
 * Applies each new locale to the Helios general config, then refreshes the privacy configs through
 * the provider. After the first emission it also triggers the ad config refresh callback, and on
 * every emission it finally emits DeviceLocaleChanged.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosEvent
import kotlin.collections.IndexedValue

/**
 * Handles locale updates.
 *
 * Updates the general config locale, refreshes privacy configs,
 * and emits [HeliosEvent.DeviceLocaleChanged].
 *
 * For the first emission (index 0):
 * - Performs the full update but does NOT call onContextChangeRequiresAdConfigRefresh
 *
 * For later emissions:
 * - Performs the full update AND calls onContextChangeRequiresAdConfigRefresh
 */
internal class LocaleUpdateCollector(
    private val provider: HeliosConfigUpdaterProvider
) {
    /**
     * Copies helios with only generalConfig.locale replaced.
     */
    private fun applyLocale(locale: String, helios: HeliosConfig): HeliosConfig =
        helios.copy(generalConfig = helios.generalConfig.copy(locale = locale))

    suspend operator fun invoke(value: IndexedValue<String>) {
        val (index, locale) = value
        val logger = provider.logger
        val ads = LoggingMetaTags.ads
        // Build the message only when an adapter accepts the ads tags.
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", ads) }) {
            val message = "locale updated: $locale"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", ads)) {
                    adapter.d("HeliosConfigBuilderProvider", ads.distinct(), message)
                }
            }
        }
        // The locale is stored before updatePrivacyConfigs runs, so that refresh happens after the
        // new locale is in the config.
        provider.heliosCoreService.updateHeliosConfig { applyLocale(locale, it) }
        provider.updatePrivacyConfigs()
        if (index > 0) {
            provider.onContextChangeRequiresAdConfigRefresh?.invoke()
        }
        // Emitted last, after the config and privacy updates, so listeners get the event only once
        // both have been requested.
        provider.heliosCoreService.emitEvent(HeliosEvent.DeviceLocaleChanged)
    }
}
