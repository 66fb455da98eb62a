package com.weather.b2c.mobile.dal.core.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.weather.b2c.mobile.dal.logging.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Android implementation of [NetworkStateReader].
 *
 * [awaitOnlineState] returns immediately when already online; otherwise it
 * registers a [ConnectivityManager.NetworkCallback] and suspends until
 * [ConnectivityManager.NetworkCallback.onAvailable] fires. If the calling
 * coroutine is cancelled before the callback fires, the callback is
 * unregistered to prevent leaks.
 *
 * Each wait/resume event is logged to the [Logger].
 */
class AndroidNetworkStateReader(
    private val context: Context,
    private val logger: Logger = Logger.Null,
) : NetworkStateReader {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager

    override suspend fun awaitOnlineState() {
        if (isCurrentlyOnline()) {
            logger.debug(TAG, META_TAGS) { "awaitOnlineState — already online" }
            return
        }

        logger.debug(TAG, META_TAGS) { "awaitOnlineState — offline, registering callback and suspending" }

        // This only runs when the early online check failed.
        suspendCancellableCoroutine { continuation ->
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // This guard stops a second resume if onAvailable fires again or arrives after
                    // cancellation. Resuming an already completed continuation throws.
                    if (continuation.isActive) {
                        logger.debug(TAG, META_TAGS) { "onAvailable — network=$network, resuming" }
                        // Unregistering before resuming keeps later networks from calling back
                        // into a finished wait.
                        connectivityManager.unregisterNetworkCallback(this)
                        continuation.resume(Unit)
                    }
                }
            }

            connectivityManager.registerNetworkCallback(request, callback)

            // A cancelled wait still holds the registered callback, so it has to be removed here.
            // Otherwise it stays with the ConnectivityManager.
            continuation.invokeOnCancellation {
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }
    }

    /**
     * Online means the active network declares INTERNET capability. Whether that access has been
     * validated is not checked.
     */
    private fun isCurrentlyOnline(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        private const val TAG = "core"

        // Meta tags for Logger diagnostics.
        private val META_TAGS: List<String> = listOf("network")
    }
}
