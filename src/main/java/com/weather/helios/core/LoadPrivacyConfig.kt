/*
 * Reads the privacy section of the service's current Helios config and returns it unchanged.
 */
package com.weather.helios.core

import com.weather.helios.config.HeliosConfig

internal suspend fun loadPrivacyConfig(
    service: HeliosCoreService,
    event: HeliosEvent,
    otherEvent: HeliosEvent
): HeliosConfig.PrivacyConfig {
    return with(service) {
        getHeliosConfig().privacyConfig
    }
}
