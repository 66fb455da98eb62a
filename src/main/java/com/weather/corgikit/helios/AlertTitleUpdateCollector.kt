/*
 * Writes the current alert's title into the Helios general config on every alert update, logging
 * the alert first. No event is emitted and no refresh is triggered.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.analytics.util.AlertInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.config.HeliosConfig

/**
 * Handles alert context updates.
 *
 * Updates the alert title in the general config whenever the active alert
 * changes; "nl" is used when there is no alert or no title.
 */
internal class AlertTitleUpdateCollector(
    private val provider: HeliosConfigUpdaterProvider
) {
    /**
     * Copies helios with only generalConfig.alertTitle replaced.
     */
    private fun applyAlertTitle(alertTitle: String, helios: HeliosConfig): HeliosConfig =
        helios.copy(generalConfig = helios.generalConfig.copy(alertTitle = alertTitle))

    suspend operator fun invoke(alertData: AlertInfo?) {
        val logger = provider.logger
        val ads = LoggingMetaTags.ads
        // Build the message only when an adapter accepts the ads tags.
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", ads) }) {
            val message = "alert updated: $alertData"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", ads)) {
                    adapter.d("HeliosConfigBuilderProvider", ads.distinct(), message)
                }
            }
        }
        // For example, null alertData gives "nl", while an alert titled "Flood Watch" gives "Flood
        // Watch".
        val title = alertData?.title ?: "nl"
        // The title always overwrites the previous one, so a cleared alert resets it to the
        // fallback.
        provider.heliosCoreService.updateHeliosConfig { applyAlertTitle(title, it) }
    }
}
