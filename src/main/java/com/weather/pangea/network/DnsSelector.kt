package com.weather.pangea.network

import com.weather.pangea.core.internal.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

private const val DOMAIN_NAME_SERVER = 53 // Default DNS port
private const val PACKET_SIZE = 1500 // DNS buffer size
private const val QUERY_SIZE = 512 // DNS query buffer
private const val IPV6_SIZE_BYTES = 16 // Length of an IPv6 address
private const val SOCKET_TIMEOUT_MS = 5_000 // Socket timeout in milliseconds
private const val BYTE_MASK = 0xFF // Mask for byte-sized values, otherwise will be interpreted as signed bytes
private const val TAG = "DnsSelector"

/**
 * A null hostname, or one that cannot be resolved, falls back to the system resolver; otherwise
 * the resolved address goes into a DnsServer.
 */
internal fun pickDns(hostname: String?) =
    hostname?.let { lookupGoogleDnsAddress(it) }?.let { dnsIp ->
        DnsServer(dnsIp.hostAddress)
    } ?: Dns.SYSTEM

/**
 * Creates an [InetAddress] representing the server specified by the [hostname] argument. If this
 * DNS server can't be resolved, it returns `null`.
 */
private fun lookupGoogleDnsAddress(hostname: String): InetAddress? =
    try {
        InetAddress.getByName(hostname)
    } catch (ex: UnknownHostException) {
        Logger.warn(TAG) { "Unable to resolve DNS server: ${ex.message}" }
        // Returning null makes pickDns fall back to Dns.SYSTEM.
        null
    }
