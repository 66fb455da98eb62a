/*
 * Chooses the DNS strategy for OkHttp. If the given hostname resolves to an address, lookups go
 * through a DnsServer at that address, with system DNS as its default; otherwise Dns.SYSTEM is
 * used directly.
 */
package com.weather.util.net

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

//region Constants

/**
 * Logging tag for this component.
 */
private const val TAG = "DnsSelector"

//endregion

private fun lookupGoogleDnsAddress(hostname: String, logger: Logger): InetAddress? {
    return try {
        InetAddress.getByName(hostname)
    } catch (e: UnknownHostException) {
        logger.w(TAG, LoggingMetaTags.startup) {
            "Unable to resolve DNS server: ${e.message}"
        }
        // A null result here makes pickDns fall back to Dns.SYSTEM instead of failing.
        null
    }
}

/**
 * Selects a DNS strategy.
 */
internal fun pickDns(hostname: String?, logger: Logger): Dns {
    val dnsServer = hostname?.let {
        lookupGoogleDnsAddress(it, logger)
            ?.let { DnsServer(it, defaultDns = Dns.SYSTEM, logger) }
    }

    return dnsServer
        ?: run {
            Dns.SYSTEM
        }
}
