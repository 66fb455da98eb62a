/*
 * Resolves host names for OkHttp by querying the DNS server named by dnsHostName through one
 * lazily built Resolver. A and AAAA records become addresses bound to the requested name, and only
 * the first CNAME is kept. When a name yields no addresses, its CNAME is followed once. The last
 * answer for each host is stored and returned only when a later lookup throws IOException.
 */
package com.weather.pangea.network

import okhttp3.Dns
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

private const val DOMAIN_NAME_SERVER = 53
private const val QUERY_SIZE = 512
private const val PACKET_SIZE = 1_500
private const val IPV6_SIZE_BYTES = 16
private const val SOCKET_TIMEOUT_MS = 5_000
private const val BYTE_MASK = 0xFF

/**
 * Any IOException while resolving the server's own name becomes an UnknownHostException that names
 * that host and keeps the original exception as its cause.
 */
internal fun lookupDnsAddress(hostname: String): InetAddress {
    return try {
        InetAddress.getByName(hostname)
    } catch (ioEx: IOException) {
        throw UnknownHostException("Unable to resolve DNS server, $hostname").apply {
            initCause(ioEx)
        }
    }
}

class DnsServer(private val dnsHostName: String) : Dns {

    @Volatile
    private var _resolver: Resolver? = null

    private fun loadResolver(): Resolver {
        // Double-checked locking: the @Volatile read skips the lock once a resolver exists, and
        // the second check inside the lock stops two threads from each building one. If
        // lookupDnsAddress throws, nothing is stored and the next call tries again.
        return _resolver ?: synchronized(resolverLock) {
            return _resolver ?: Resolver(lookupDnsAddress(dnsHostName), 0)
                .also {
                    _resolver = it
                }
        }
    }

    private fun resolve(hostname: String): Pair<List<InetAddress>, String?> {
        val result = loadResolver().resolve(hostname)

        // This is only a starting capacity guess; the list grows as needed.
        val ipAddresses = ArrayList<InetAddress>((result.size / 2) + 1)
        var cName: String? = null

        result.forEach { record ->
            when (record.typeEnum) {
                DnsRecordType.A -> {
                    try {
                        // Re-create the address so that it carries the requested host name
                        ipAddresses.add(
                            InetAddress.getByAddress(
                                hostname,
                                InetAddress.getByName(record.value).address
                            )
                        )
                    } catch (ex: Exception) {
                        // Records with an invalid address are skipped
                    }
                }
                DnsRecordType.AAAA -> {
                    try {
                        ipAddresses.add(
                            InetAddress.getByAddress(
                                hostname,
                                InetAddress.getByName(record.value).address
                            )
                        )
                    } catch (ex: Exception) {
                        // Records with an invalid address are skipped
                    }
                }
                DnsRecordType.CNAME -> if (cName == null) {
                    // I cannot handle multiple canonical names
                    cName = record.value
                }
                else -> { /* don't care */ }
            }
        }

        return Pair(ipAddresses, cName)
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // Each call resolves afresh; the stored answer (empty lists included) is used only when
        // resolution fails. Two threads may both resolve, and the later write wins.
        val result = try {
            lookup(hostname, 0)
        } catch (e: IOException) {
            cacheLookup[hostname] ?: throw e
        }
        cacheLookup[hostname] = result
        return result
    }

    /**
     * A CNAME is followed only at depth 0, only when no addresses came back, and only if it is
     * non-empty and differs from the host. For example, "a" with only CNAME "b" leads to
     * lookup("b", 1). If "b" also has only a CNAME, an empty list is returned. Addresses found
     * through the alias carry the alias name, not the original host.
     */
    private fun lookup(hostname: String, depth: Int): List<InetAddress> {
        val (ipAddresses, cName) = resolve(hostname)
        return if (ipAddresses.isNotEmpty()) {
            ipAddresses
        } else if (depth != 0 || hostname == cName || cName.isNullOrEmpty()) {
            ipAddresses
        } else {
            lookup(cName, 1)
        }
    }

    /**
     * Keys are the exact host strings passed to lookup, and this class never removes entries.
     */
    private val cacheLookup = ConcurrentHashMap<String, List<InetAddress>>()
    private val resolverLock = Any()
}
