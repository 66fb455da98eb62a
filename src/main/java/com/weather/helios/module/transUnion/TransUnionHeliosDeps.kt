package com.weather.helios.module.transUnion

import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosEvent
import com.weather.performance.utils.Monitor
import kotlinx.coroutines.flow.Flow

/**
 * Dependencies the TransUnion module needs from Helios.
 */
interface TransUnionHeliosDeps {
    /**
     * Reads the current Helios config as a one-shot suspend call.
     * Returns null if the config is unavailable.
     */
    suspend fun getHeliosConfig(): HeliosConfig

    /** Returns a flow of Helios events by event name. */
    fun getEventFlowFor(eventName: String): Flow<HeliosEvent>

    /** Returns the performance monitor for timing and metrics. */
    val perfMonitor: Monitor
}
