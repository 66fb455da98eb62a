package com.weather.corgikit.helios

/**
 * Sets the started flag in the Helios config to the given value.
 */
internal suspend fun HeliosConfigUpdaterProvider.setConfigFlag(value: Boolean) {
    // Only isHeliosStarted changes; every other config field is copied.
    heliosCoreService.updateHeliosConfig { config ->
        config.copy(
            isHeliosStarted = value
        )
    }
}
