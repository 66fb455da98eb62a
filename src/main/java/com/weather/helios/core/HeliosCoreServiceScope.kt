package com.weather.helios.core

import com.weather.helios.AdParametersRepository
import com.weather.helios.adManager.AdManager
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.HeliosConfig
import com.weather.helios.module.weatherfx.WeatherFx

/**
 * Accessors for the ad manager, modules and configurations of a core service.
 */
interface HeliosCoreServiceScope {
    val adManager: AdManager
    /**
     * Null means no WeatherFx module, unlike the always-present ad manager.
     */
    val weatherFx: WeatherFx?
    val adParametersRepo: AdParametersRepository?
    suspend fun getAdConfigs(): AdConfigs?
    suspend fun getHeliosConfig(): HeliosConfig?
}
