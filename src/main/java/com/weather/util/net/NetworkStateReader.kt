/*
 * Exposes the device's connectivity as a StateFlow that moves between Unknown, OnLine with a
 * NetworkInfo snapshot, and OffLine, plus suspend helpers that let callers wait for the online
 * state. NetworkInfo keeps every field, including bandwidth and signal, as display-ready text, so
 * a value that could not be read still fits the same field.
 */
package com.weather.util.net

import kotlinx.coroutines.flow.StateFlow

interface NetworkStateReader {

    /**
     * Being a StateFlow, it always holds a current value that new collectors receive at once.
     */
    val state: StateFlow<State>

    sealed interface State {
        data object Unknown : State
        data class OnLine(val networkInfo: NetworkInfo) : State
        data object OffLine : State
    }

    /**
     * Every field is a String so that "true", "false", values with units and the "notSupported"
     * marker can share one type.
     */
    data class NetworkInfo(
        val isWifi: String,
        val isCellular: String,
        val isEthernet: String,
        val isVpn: String,
        val isValidated: String,
        val isNotMetered: String,
        val isForeground: String,
        val isNotRestricted: String,
        val isTrusted: String,
        val isNotRoaming: String,
        val isNotCongested: String,
        val isNotSuspended: String,
        val downstreamBandwidthKbps: String,
        val upstreamBandwidthKbps: String,
        val signalStrength: String,
        val capabilities: String,
    ) {
        companion object {
            private const val NOT_SUPPORTED = "notSupported"

            /**
             * Fallback whose every field holds the same marker text, used when reading the
             * capabilities fails.
             */
            val Unavailable = NetworkInfo(
                isWifi = NOT_SUPPORTED,
                isCellular = NOT_SUPPORTED,
                isEthernet = NOT_SUPPORTED,
                isVpn = NOT_SUPPORTED,
                isValidated = NOT_SUPPORTED,
                isNotMetered = NOT_SUPPORTED,
                isForeground = NOT_SUPPORTED,
                isNotRestricted = NOT_SUPPORTED,
                isTrusted = NOT_SUPPORTED,
                isNotRoaming = NOT_SUPPORTED,
                isNotCongested = NOT_SUPPORTED,
                isNotSuspended = NOT_SUPPORTED,
                downstreamBandwidthKbps = NOT_SUPPORTED,
                upstreamBandwidthKbps = NOT_SUPPORTED,
                signalStrength = NOT_SUPPORTED,
                capabilities = NOT_SUPPORTED,
            )
        }
    }

    /** Suspends & returns block only taken if online. If offline, suspends until online. */
    suspend fun <T> letOnline(block: suspend () -> T): T
    suspend fun awaitOnlineState()
}
