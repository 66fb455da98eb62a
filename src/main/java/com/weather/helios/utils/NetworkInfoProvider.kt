/*
 * Contract for a resettable source of the data network type as a flow and the current network
 * capabilities, each nullable.
 */
package com.weather.helios.utils

import kotlinx.coroutines.flow.Flow

interface NetworkInfoProvider {
    fun reset()
    val dataNetworkType: Flow<Int?>
    fun getNetworkCapabilities(): NetworkCapabilityWrapper?
}
