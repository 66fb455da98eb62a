/*
 * Turns Android NetworkCapabilities into a NetworkInfo of readable strings. Transports and
 * capability flags come out as "true" or "false", bandwidths get a " Kbps" suffix, and signal
 * strength gets " dBm" on Android Q and later. The raw capability list is cut out of the
 * platform's own toString text. If any read throws, the shared all-"notSupported" fallback is
 * returned instead.
 */
@file:JvmName("NetworkStateReaderKt")

package com.weather.util.net

import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build

import com.weather.util.net.NetworkStateReader.NetworkInfo

import kotlin.text.contains
import kotlin.text.substringAfter
import kotlin.text.substringBefore

/**
 * Builds the whole NetworkInfo in one expression inside try, so a failure yields the fallback,
 * never a half-filled object.
 */
internal fun NetworkCapabilities.toNetworkInfo(): NetworkInfo =
    try {
        // Below Android Q the literal "notSupported" is written out here because the constant of
        // the same text is private to NetworkInfo's companion.
        NetworkInfo(
            isWifi = hasTransport(TRANSPORT_WIFI).toString(),
            isCellular = hasTransport(TRANSPORT_CELLULAR).toString(),
            isEthernet = hasTransport(TRANSPORT_ETHERNET).toString(),
            isVpn = hasTransport(TRANSPORT_VPN).toString(),
            isValidated = hasCapability(NET_CAPABILITY_VALIDATED).toString(),
            isNotMetered = hasCapability(NET_CAPABILITY_NOT_METERED).toString(),
            isForeground = hasCapability(NET_CAPABILITY_FOREGROUND).toString(),
            isNotRestricted = hasCapability(NET_CAPABILITY_NOT_RESTRICTED).toString(),
            isTrusted = hasCapability(NET_CAPABILITY_TRUSTED).toString(),
            isNotRoaming = hasCapability(NET_CAPABILITY_NOT_ROAMING).toString(),
            isNotCongested = hasCapability(NET_CAPABILITY_NOT_CONGESTED).toString(),
            isNotSuspended = hasCapability(NET_CAPABILITY_NOT_SUSPENDED).toString(),
            downstreamBandwidthKbps = "${linkDownstreamBandwidthKbps.toString()} Kbps",
            upstreamBandwidthKbps = "${linkUpstreamBandwidthKbps.toString()} Kbps",
            signalStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${signalStrength.toString()} dBm"
            } else {
                "notSupported"
            },
            capabilities = this@toNetworkInfo.toString().run {
                // Depends on the text layout of toString, which the platform does not fix; without
                // the label the field gets a fixed message instead.
                if (contains("Capabilities: ")) {
                    // For text such as "... Capabilities: INTERNET&VALIDATED LinkUpBandwidth..."
                    // this gives "INTERNET&VALIDATED", everything up to the next space.
                    substringAfter("Capabilities: ").substringBefore(" ")
                } else {
                    "unable to read capabilities"
                }
            }
        )
    } catch (e: Exception) {
        // Catches any Exception, so a failure in one getter hides all the other values too.
        NetworkInfo.Unavailable
    }
