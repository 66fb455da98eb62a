/*
 * Stores the latest alert title in the Helios general config and logs each update under the ads
 * tag.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.analytics.util.AlertInfo
import com.weather.corgikit.logging.LoggingMetaTags

internal suspend fun HeliosConfigUpdaterProvider.onAlertUpdate(data: AlertInfo?) {
    logger.d(
        "HeliosConfigBuilderProvider", LoggingMetaTags.ads
    ) { "alert updated: $data" }

    // A null alert or a null title stores the fixed fallback string, so alertTitle is never set to
    // null here.
    val alert = data?.title ?: "nl"
    heliosCoreService.updateHeliosConfig { config ->
        config.copy(
            generalConfig = config.generalConfig.copy(
                alertTitle = alert
            )
        )
    }
}
