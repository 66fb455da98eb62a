package com.weather.util.net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.security.SecureRandom

/**
 * DNS resolver that sends manually-constructed DNS queries over UDP.
 */
internal class Resolver(
    // DNS server address.
    private val address: InetAddress,
    netModeBits: Int,
) {
    // Falls back to IPv4 when no mode or the automatic mode is requested
    private val netModeBits: Int =
        if (NetMode.NONE.matches(netModeBits) || NetMode.IPAUTO.matches(netModeBits))
            NetMode.IPV4.bit else netModeBits

    private val random = SecureRandom()

    private fun udpCommunicate(question: ByteArray): ByteArray =
        // "use" ensures the socket is closed
        DatagramSocket().use { socket ->
            val datagramPacket = DatagramPacket(question, question.size, address, 53)
            // Five-second timeout in milliseconds; a missing reply makes receive throw
            // SocketTimeoutException.
            socket.soTimeout = 5000
            socket.send(datagramPacket)
            // data is the whole 1500-byte buffer, not cut to the received length.
            with(DatagramPacket(ByteArray(1500), 1500)) {
                socket.receive(this)
                data
            }
        }

    fun resolve(domain: String): List<Record> {
        // DNS transaction IDs are 16 bits, so this is 0..65535; the same ID is reused for both
        // queries in dual-stack mode.
        val tid = random.nextInt(0x10000)
        val answers = mutableListOf<Record>()

        val queryTypes = when {
            // Resolve only IPv4 addresses
            NetMode.IPV4.matches(netModeBits) -> listOf(DnsRecordType.A)

            // Resolve only IPv6 addresses
            NetMode.IPV6.matches(netModeBits) -> listOf(DnsRecordType.AAAA)

            // Resolve both IPv4 and IPv6 addresses
            else -> listOf(DnsRecordType.A, DnsRecordType.AAAA)
        }

        // A is queried before AAAA, so IPv4 records come first; an exception in either query loses
        // all answers.
        queryTypes.forEach { qType ->
            answers += DnsMessage.parseResponse(
                udpCommunicate(DnsMessage.buildQuery(domain, tid, qType)),
                tid, domain
            )
        }

        return answers
    }
}
