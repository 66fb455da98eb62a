/*
 * Drives the session replay bandwidth throttler from connectivity callbacks, turning it off when a
 * network becomes available and on again when it is lost.
 */
package com.amplitude

import android.net.ConnectivityManager
import android.net.Network

class UnmeteredNetworkCallback(private val owner: SessionReplayOwner) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Nothing happens while the owner has no listener.
        owner.listener?.let {
            it.sessionReplay.logger?.debug("UnmeteredNetworkListener, onNetworkAvailable, disabling bandwidth throttler.")
            it.sessionReplay.bandwidthThrottler.enabled = false
            // A flush follows only the disabling; losing the network does not flush.
            it.sessionReplay.flush()
        }
    }

    override fun onLost(network: Network) {
        owner.listener?.let {
            it.sessionReplay.logger?.debug("UnmeteredNetworkListener, onNetworkUnavailable, enabling bandwidth throttler.")
            it.sessionReplay.bandwidthThrottler.enabled = true
        }
    }
}
