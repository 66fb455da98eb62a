/*
 * Keeps the latest cellular data network type in a state flow and reads the active network's
 * capabilities on demand. On construction it starts a coroutine that watches the background flow.
 * On each false emission it clears the stored type and, on Android S and later, registers a
 * one-shot telephony display-info callback on a new single-thread executor. That callback writes
 * the reported type into the shared flow, then unregisters itself and shuts its executor down.
 * getNetworkCapabilities does not touch that state and queries ConnectivityManager directly.
 */
package com.weather.helios.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.logError
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DefaultNetworkInfoProvider(
    context: Context,
    scope: CoroutineScope,
    appInBackground: Flow<Boolean>,
    private val logger: Logger,
) : NetworkInfoProvider {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Null means the type is unknown: at start, after reset, and until a registered callback
     * reports. Below Android S nothing in this class writes a non-null value.
     */
    private val _dataNetworkType = MutableStateFlow<Int?>(null)
    override val dataNetworkType: Flow<Int?> =
        _dataNetworkType.asStateFlow()

    private var job by cancelingJob()

    init {
        job = scope.launch {
            // The collection is launched into the job's own scope, so it lives only as long as
            // that job.
            appInBackground.onEach { background ->
                if (!background) {
                    // Clearing first means collectors see null until the fresh callback reports,
                    // not a type left over from before the app went to the background.
                    reset()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // A separate executor is made for each registration because the callback
                        // shuts its own executor down after the first report.
                        val executor = Executors.newSingleThreadExecutor()
                        val cb = DisplayInfoCallback(executor)
                        try {
                            logger.d(TAG, LoggingMetaTags.ads) { "Register telephonyManager to get network type" }
                            telephonyManager.registerTelephonyCallback(executor, cb)
                        } catch (e: SecurityException) {
                            logger.logError(TAG, LoggingMetaTags.ads, e,
                                "Error registering telephony callback: $e")
                        }
                    }
                }
            }.launchIn(scope = this)
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    internal inner class DisplayInfoCallback(
        private val executor: ExecutorService,
    ) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
        override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
            logger.d(TAG, LoggingMetaTags.ads) {
                "onDisplayInfoChanged: $telephonyDisplayInfo"
            }
            // The value is published before unregistering, so it is kept even if unregistering
            // throws.
            _dataNetworkType.value = telephonyDisplayInfo.networkType
            try {
                // one-shot: stop listening once the network type is known
                telephonyManager.unregisterTelephonyCallback(this)
                executor.shutdown()
                logger.d(TAG, LoggingMetaTags.ads) { "unregistered" }
            } catch (e: SecurityException) {
                logger.logError(TAG, LoggingMetaTags.ads, e,
                    "Error registering telephony callback: $e")
            }
        }
    }

    /**
     * Returns null when there is no active network or the system gives no capabilities for it.
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override fun getNetworkCapabilities(): NetworkCapabilityWrapper? =
        connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let {
                NetworkCapabilityWrapper(
                    isWifi = it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                    isCellular = it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
                    downstreamKbps = it.linkDownstreamBandwidthKbps,
                    upstreamKbps = it.linkUpstreamBandwidthKbps,
                )
            }
        }

    override fun reset() {
        _dataNetworkType.value = null
    }

    companion object {
        private const val TAG = "NetworkInfoProvider"
    }
}
