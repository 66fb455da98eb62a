/*
 * Resolves a domain by sending DNS queries over UDP to one server address and collecting the
 * parsed answers. The net mode fixed at construction decides whether A, AAAA or both record types
 * are asked for. Each type costs its own blocking round trip, and all of them share one query id.
 */
package com.weather.pangea.network

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.security.SecureRandom

internal class Resolver(
    private val address: InetAddress,
    netModeBits: Int
) {

    private val random = SecureRandom()

    /**
     * NONE or IPAUTO fall back to IPv4 only; any other bit set is kept as given.
     */
    private val netModeBits: Int = run {
        if (NetMode.NONE.matches(netModeBits) || NetMode.IPAUTO.matches(netModeBits)) {
            NetMode.IPV4.bit
        } else {
            netModeBits
        }
    }

    private fun udpCommunicate(question: ByteArray): ByteArray {
        DatagramSocket().use { socket ->
            val packet = DatagramPacket(question, question.size, address, 53)
            // A receive waiting past 5000 ms throws SocketTimeoutException, which resolve lets
            // propagate.
            socket.soTimeout = 5000
            socket.send(packet)
            val response = DatagramPacket(ByteArray(1500), 1500)
            socket.receive(response)
            // The whole 1500-byte array is returned, not trimmed to response.length.
            return response.data
        }
    }

    internal fun resolve(domain: String): List<Record> {
        // Masked to 16 bits, the width of a DNS header id; parseResponse is given it to match the
        // reply.
        val id = random.nextInt() and 0xFFFF
        val records: MutableList<Record> = ArrayList()

        // IPV4 is tested first, so bits matching both IPv4 and IPv6 ask only for A records.
        val recordTypes = when {
            NetMode.IPV4.matches(netModeBits) -> arrayOf(DnsRecordType.A)
            NetMode.IPV6.matches(netModeBits) -> arrayOf(DnsRecordType.AAAA)
            else -> arrayOf(DnsRecordType.A, DnsRecordType.AAAA)
        }

        for (recordType in recordTypes) {
            val query = DnsMessage.buildQuery(domain, id, recordType)
            val response = udpCommunicate(query)
            records.addAll(DnsMessage.parseResponse(response, id, domain))
        }

        return records
    }
}
