/*
 * Lists the services the Optable module takes from its host: performance monitoring, optional
 * weather, Prebid and experiment services, per-name event flows and the Helios config.
 */
package com.weather.helios.module.optable

import com.weather.experiments.Experiments
import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosEvent
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.helios.ssps.prebid.PrebidManager
import com.weather.performance.utils.Monitor
import kotlinx.coroutines.flow.Flow

/**
 * Narrow dependency interface for the Optable module.
 */
interface OptableHeliosDeps {
    val perfMonitor: Monitor
    val weatherFx: WeatherFx?
    val prebidManager: PrebidManager?
    val experiments: Experiments?
    fun getEventFlowFor(eventName: String): Flow<HeliosEvent>
    /**
     * Suspends, so callers must run inside a coroutine to obtain the config.
     */
    suspend fun getHeliosConfig(): HeliosConfig
}
