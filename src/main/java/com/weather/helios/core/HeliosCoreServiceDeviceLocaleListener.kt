/*
 * Reads the configured locale when a device locale event arrives, logs it, and publishes it on
 * deviceLocaleFlow.
 */
package com.weather.helios.core

import com.weather.helios.logging.LoggingMetaTags

internal suspend fun HeliosCoreService.handleDeviceLocaleEvent(event: HeliosEvent) {
    val locale = getHeliosConfig().generalConfig.locale

    logger.d("HeliosCoreService", LoggingMetaTags.ads) { "device locale update: $locale" }
    // A null locale is sent as an empty string, and tryEmit does not suspend.
    deviceLocaleFlow.tryEmit(locale.orEmpty())
}
