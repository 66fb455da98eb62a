package com.weather.helios.utils

import android.telephony.TelephonyManager
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Kind of the active connection, as reported in the ad performance traces (key).
 */
enum class NetworkType(val key: String) {
    WIFI("wifi"),
    CELLULAR_5G("5g"),
    CELLULAR_4G("4g"),
    CELLULAR_3G("3g"),
    CELLULAR_2G("2g"),
    CELLULAR("cellular"),
    OTHER("other"),
}

data class NetworkStatus(
    val networkType: NetworkType,
    val bandwidth: NetworkBandwidth,
)

/**
 * Keeps the current network status (connection kind and bandwidth) from a [NetworkInfoProvider]:
 * computed anew on refresh() and whenever the provider reports a new data network type; null while
 * there is no active network.
 */
class NetworkManager(
    private val networkInfoProvider: NetworkInfoProvider,
    scope: CoroutineScope,
    private val logger: Logger,
) {
    private val _networkStatus = MutableStateFlow<NetworkStatus?>(null)
    val networkStatus: StateFlow<NetworkStatus?> = _networkStatus.asStateFlow()

    @Volatile
    private var dataNetworkType: Int? = null

    init {
        networkInfoProvider.dataNetworkType
            .onEach {
                dataNetworkType = it
                refresh()
            }
            .launchIn(scope)
    }

    fun refresh() {
        val capabilities = networkInfoProvider.getNetworkCapabilities()
        _networkStatus.value = capabilities?.let {
            NetworkStatus(
                networkType = networkTypeOf(it, dataNetworkType),
                bandwidth = NetworkBandwidth(it.downstreamKbps, it.upstreamKbps),
            )
        }
        logger.d(TAG, LoggingMetaTags.ads) { "network status: ${_networkStatus.value}" }
    }

    private fun networkTypeOf(capabilities: NetworkCapabilityWrapper, dataNetworkType: Int?): NetworkType =
        when {
            capabilities.isWifi -> NetworkType.WIFI
            capabilities.isCellular -> when (dataNetworkType) {
                TelephonyManager.NETWORK_TYPE_NR -> NetworkType.CELLULAR_5G
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.CELLULAR_4G
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.CELLULAR_3G
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.CELLULAR_2G
                else -> NetworkType.CELLULAR
            }
            else -> NetworkType.OTHER
        }

    private companion object {
        const val TAG = "NetworkManager"
    }
}
