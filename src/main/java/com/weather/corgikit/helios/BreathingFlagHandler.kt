/*
 * Writes the breathing-hero flag into the Helios config through the core service's update
 * callback. withFlag is the pure copy step, and it replaces only that top-level field.
 */
package com.weather.corgikit.helios

import com.weather.helios.config.HeliosConfig

internal class BreathingFlagHandler(private val provider: HeliosConfigUpdaterProvider) {
    suspend operator fun invoke(breathingHeroEnabled: Boolean) {
        provider.heliosCoreService.updateHeliosConfig { heliosConfig ->
            withFlag(breathingHeroEnabled, heliosConfig)
        }
    }

    companion object {
        fun withFlag(breathingHeroEnabled: Boolean, heliosConfig: HeliosConfig): HeliosConfig =
            heliosConfig.copy(breathingHeroEnabled = breathingHeroEnabled)
    }
}
