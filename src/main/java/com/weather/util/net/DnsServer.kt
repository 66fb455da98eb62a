package com.weather.util.net

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import okhttp3.Dns
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

/**
 * DNSServer is an implementation of OkHttp's Dns interface that routes DNS lookups through a
 * specific DNS server.
 */
internal class DnsServer(
    dnsServerAddress: InetAddress,
    private val defaultDns: Dns,
    private val logger: Logger,
) : Dns {
    private val cacheLookup = ConcurrentHashMap<String, List<InetAddress>>()
    private val resolver = Resolver(dnsServerAddress, 0)

    private fun resolve(hostname: String): Pair<List<InetAddress>, String?> {
        val records = resolver.resolve(hostname)
        // Sized for about half the records, e.g. 6 records give capacity 4.
        val addresses = ArrayList<InetAddress>(records.size / 2 + 1)
        var cnameTarget: String? = null
        records.forEach { record: Record ->
            when (record.typeEnum) {
                DnsRecordType.A, DnsRecordType.AAAA ->
                    try {
                        val ip = InetAddress.getByName(record.value)
                        // Rebinds the IP to the queried hostname, so callers see the name they
                        // asked for.
                        val named = InetAddress.getByAddress(hostname, ip.address)
                        addresses.add(named)
                    } catch (e: Exception) {
                        // unparsable address records are skipped
                    }

                /**
                 * Only the first CNAME is kept; later ones are ignored.
                 */
                DnsRecordType.CNAME ->
                    if (cnameTarget == null) cnameTarget = record.value

                else -> {}
            }
        }
        return Pair(addresses.toList(), cnameTarget)
    }

    /**
     * Resolves hostnames via the default Dns and falls back to the custom Resolver
     * when system resolution fails or returns nothing. This guarantees lookups always occur.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val result = try {
            lookup(hostname, 0)
        } catch (e: IOException) {
            cacheLookup[hostname] ?: throw e
        }

        // Only results that return normally are cached, since exceptions skip this line. Each
        // lookup resolves afresh, and the cached entry is used only when resolution fails.
        // Concurrent lookups may resolve the same name twice, and the last write wins.
        cacheLookup[hostname] = result

        return result
    }

    private fun lookup(hostname: String, depth: Int): List<InetAddress> {
        try {
            // System DNS is tried first. Only UnknownHostException is caught here; other
            // exceptions propagate.
            val systemResult = defaultDns.lookup(hostname)
            if (systemResult.isNotEmpty()) {
                return systemResult
            }
        } catch (e: UnknownHostException) {
            logger.e(TAG, LoggingMetaTags.splashScreenIssue, { e }) {
                "Failed to lookup hostname: $hostname through System DNS. Falling back to Google DNS."
            }
        }
        return try {
            val (addresses, cname) = resolve(hostname)
            if (addresses.isNotEmpty()) {
                return addresses
            }
            // A CNAME is followed once (depth 0 only), so chains and loops cannot recurse further.
            if (depth == 0 && hostname != cname && !cname.isNullOrEmpty()) {
                return lookup(cname, depth + 1)
            }
            // With no usable records, system DNS is tried again, and its exception reaches the
            // caller.
            defaultDns.lookup(hostname)
        } catch (e: IOException) {
            logger.e(TAG, LoggingMetaTags.splashScreenIssue, { e }) {
                "Google DNS also failed for $hostname — retrying system DNS as last resort"
            }
            // This is the final attempt, and any failure here propagates uncaught.
            defaultDns.lookup(hostname)
        }
    }
}
