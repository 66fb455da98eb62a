package com.weather.b2c.mobile.dal.core.net

/**
 * Platform abstraction for network connectivity state.
 *
 * Each platform provides a concrete implementation:
 * - Android: delegates to `ConnectivityManager`
 */
interface NetworkStateReader {
    /**
     * Returns immediately if the network is currently online.
     * Suspends until the network becomes available if it is currently offline.
     */
    suspend fun awaitOnlineState()
}
