/*
 * Snapshot of a network's transport type (Wi-Fi or cellular) and its downstream and upstream
 * bandwidth in Kbps.
 */
package com.weather.helios.utils

data class NetworkCapabilityWrapper (
    val isWifi: Boolean,
    val isCellular: Boolean,
    val downstreamKbps:Int,
    val upstreamKbps:Int,
)
