/*
 * Names the provider's suspending build() call that produces the HeliosConfig.
 */
package com.weather.Weather.startup

import com.weather.corgikit.helios.HeliosConfigUpdaterProvider
import com.weather.helios.config.HeliosConfig

internal suspend fun HeliosConfigUpdaterProvider.heliosConfigBuildJob(): HeliosConfig = build()
