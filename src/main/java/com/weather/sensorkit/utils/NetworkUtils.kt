/*
 * Turns Android connectivity and telephony state into short lowercase labels. getNetworkType sorts
 * the active connection into wifi, cellular, bluetooth or unknown. getNetworkClass maps a
 * TelephonyManager radio constant to its name.
 */
package com.weather.sensorkit.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import java.util.Locale

internal object NetworkUtils {

    /**
     * Returns the type of current network connection
     *
     * @return String type of the current network
     */
    internal fun getNetworkType(context: Context): String {
        // The cast is nullable, so a missing connectivity service skips straight to the "unknown"
        // default.
        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        var type = "unknown"
        if (conn != null) {
            conn.isActiveNetworkMetered
            try {
                val activeNetwork = conn.activeNetworkInfo
                // With no active network the description is empty, and that matches no branch, so
                // the result is "unknown".
                val description: String = activeNetwork?.typeName ?: ""
                type = when {
                    // WIFI and MOBILE must match exactly and in capitals, while bluetooth is
                    // matched anywhere in the name, ignoring case.
                    description == "WIFI" -> {
                        "wifi"
                    }
                    description == "MOBILE" -> {
                        "cellular"
                    }
                    description.contains("bluetooth", ignoreCase = true) -> {
                        "bluetooth"
                    }
                    else -> {
                        "unknown"
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Every branch already gives lowercase text. Locale.US makes the lowercasing independent
        // of the device language.
        return type.lowercase(Locale.US)
    }

    /**
     * The mapping is one to one: NETWORK_TYPE_LTE gives "lte" and NETWORK_TYPE_HSPAP gives
     * "hspap".
     */
    internal fun getNetworkClass(networkType: Int): String {
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS -> {
                "gprs"
            }
            TelephonyManager.NETWORK_TYPE_EDGE -> {
                "edge"
            }
            TelephonyManager.NETWORK_TYPE_UMTS -> {
                "umts"
            }
            TelephonyManager.NETWORK_TYPE_CDMA -> {
                "cdma"
            }
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> {
                "evdo_0"
            }
            TelephonyManager.NETWORK_TYPE_EVDO_A -> {
                "evdo_a"
            }
            // 1xRTT is labelled "xrtt", without the leading digit.
            TelephonyManager.NETWORK_TYPE_1xRTT -> {
                "xrtt"
            }
            TelephonyManager.NETWORK_TYPE_HSDPA -> {
                "hsdpa"
            }
            TelephonyManager.NETWORK_TYPE_HSUPA -> {
                "hsupa"
            }
            TelephonyManager.NETWORK_TYPE_HSPA -> {
                "hspa"
            }
            TelephonyManager.NETWORK_TYPE_IDEN -> {
                "iden"
            }
            TelephonyManager.NETWORK_TYPE_EVDO_B -> {
                "evdo_b"
            }
            TelephonyManager.NETWORK_TYPE_LTE -> {
                "lte"
            }
            TelephonyManager.NETWORK_TYPE_EHRPD -> {
                "ehrpd"
            }
            TelephonyManager.NETWORK_TYPE_HSPAP -> {
                "hspap"
            }
            TelephonyManager.NETWORK_TYPE_GSM -> {
                "gsm"
            }
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                "td_scdma"
            }
            TelephonyManager.NETWORK_TYPE_IWLAN -> {
                "iwlan"
            }
            // NETWORK_TYPE_UNKNOWN gives "unknown", while any code not listed here gives "none",
            // so the two cases stay apart.
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> {
                "unknown"
            }
            else -> {
                "none"
            }
        }

    }

}
