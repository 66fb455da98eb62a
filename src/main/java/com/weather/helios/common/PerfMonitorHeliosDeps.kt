package com.weather.helios.common

import com.weather.helios.config.HeliosConfig
import com.weather.helios.utils.NetworkManager
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only access to Helios state needed by performance monitoring.
 */
interface PerfMonitorHeliosDeps {
    val isAppInBackground: StateFlow<Boolean>
    /**
     * Suspends and may return null, so callers must handle a missing config.
     */
    suspend fun getHeliosConfig(): HeliosConfig
    val networkManager: NetworkManager?
    val mediationAdapterInitErrors: String?
}
