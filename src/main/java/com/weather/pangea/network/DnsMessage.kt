package com.weather.pangea.network

import java.io.ByteArrayOutputStream
import java.net.InetAddress

private const val HEADER_SIZE = 12
private const val CLASS_IN = 1
private const val FLAG_RECURSION_DESIRED = 0x0100
private const val FLAG_RESPONSE = 0x8000
private const val RCODE_MASK = 0x000F
private const val POINTER_MASK = 0xC0
private const val MAX_POINTER_JUMPS = 64
private const val IPV4_SIZE_BYTES = 4
private const val IPV6_SIZE_BYTES = 16

/**
 * Builds DNS queries and reads DNS responses in the wire format of RFC 1035, as sent over UDP by
 * [Resolver].
 */
internal object DnsMessage {

    /**
     * A standard query for one [type] record of [domain], with recursion desired and the header
     * ID [id].
     */
    internal fun buildQuery(domain: String, id: Int, type: DnsRecordType): ByteArray {
        val out = ByteArrayOutputStream()
        out.writeShort(id)
        out.writeShort(FLAG_RECURSION_DESIRED)
        out.writeShort(1) // QDCOUNT
        out.writeShort(0) // ANCOUNT
        out.writeShort(0) // NSCOUNT
        out.writeShort(0) // ARCOUNT
        domain.trimEnd('.').split('.').filter { it.isNotEmpty() }.forEach { label ->
            val bytes = label.toByteArray(Charsets.US_ASCII)
            if (bytes.size > 63) {
                throw DnsException(domain, "label too long")
            }
            out.write(bytes.size)
            out.write(bytes)
        }
        out.write(0)
        out.writeShort(type.code)
        out.writeShort(CLASS_IN)
        return out.toByteArray()
    }

    /**
     * Reads the answer records of [response]. A response with another ID than [id], one that is no
     * response, or one with an error code throws [DnsException]. A and AAAA records give their
     * address as text, CNAME records the name; other records are skipped.
     */
    internal fun parseResponse(response: ByteArray, id: Int, domain: String): List<Record> {
        if (response.size < HEADER_SIZE) {
            throw DnsException(domain, "response too short")
        }
        val reader = Reader(response, domain)
        if (reader.readShort() != id) {
            throw DnsException(domain, "response id does not match")
        }
        val flags = reader.readShort()
        if (flags and FLAG_RESPONSE == 0) {
            throw DnsException(domain, "not a response")
        }
        val rcode = flags and RCODE_MASK
        if (rcode != 0) {
            throw DnsException(domain, "response code $rcode")
        }
        val questions = reader.readShort()
        val answers = reader.readShort()
        reader.readShort() // NSCOUNT
        reader.readShort() // ARCOUNT

        repeat(questions) {
            reader.readName()
            reader.skip(4) // QTYPE, QCLASS
        }

        val timeStamp = System.currentTimeMillis() / 1000
        val records = ArrayList<Record>(answers)
        repeat(answers) {
            reader.readName()
            val type = reader.readShort()
            reader.readShort() // CLASS
            val ttl = reader.readInt()
            val length = reader.readShort()
            val end = reader.position + length
            val value = when (DnsRecordType.getFor(type)) {
                DnsRecordType.A -> if (length == IPV4_SIZE_BYTES) reader.readAddress(length) else null
                DnsRecordType.AAAA -> if (length == IPV6_SIZE_BYTES) reader.readAddress(length) else null
                DnsRecordType.CNAME -> reader.readName()
                else -> null
            }
            reader.position = end
            if (value != null) {
                records.add(Record(value, type, ttl, timeStamp))
            }
        }
        return records
    }

    private fun ByteArrayOutputStream.writeShort(value: Int) {
        write((value shr 8) and 0xFF)
        write(value and 0xFF)
    }

    private class Reader(private val data: ByteArray, private val domain: String) {
        var position = 0

        private fun byteAt(index: Int): Int {
            if (index < 0 || index >= data.size) {
                throw DnsException(domain, "truncated response")
            }
            return data[index].toInt() and 0xFF
        }

        fun readByte(): Int = byteAt(position).also { position++ }

        fun readShort(): Int = (readByte() shl 8) or readByte()

        fun readInt(): Int = (readShort() shl 16) or readShort()

        fun skip(count: Int) {
            position += count
        }

        fun readAddress(length: Int): String {
            if (position + length > data.size) {
                throw DnsException(domain, "truncated response")
            }
            val address = InetAddress.getByAddress(data.copyOfRange(position, position + length))
            position += length
            return address.hostAddress ?: ""
        }

        /**
         * Reads a name at the current position, following compression pointers; the position ends
         * after the name as written at this place.
         */
        fun readName(): String {
            val labels = ArrayList<String>()
            var index = position
            var endPosition = -1
            var jumps = 0
            while (true) {
                val length = byteAt(index)
                when {
                    length == 0 -> {
                        index++
                        break
                    }
                    length and POINTER_MASK == POINTER_MASK -> {
                        if (++jumps > MAX_POINTER_JUMPS) {
                            throw DnsException(domain, "name pointer loop")
                        }
                        if (endPosition < 0) {
                            endPosition = index + 2
                        }
                        index = ((length and POINTER_MASK.inv()) shl 8) or byteAt(index + 1)
                    }
                    else -> {
                        val start = index + 1
                        if (start + length > data.size) {
                            throw DnsException(domain, "truncated response")
                        }
                        labels.add(String(data, start, length, Charsets.US_ASCII))
                        index = start + length
                    }
                }
            }
            position = if (endPosition >= 0) endPosition else index
            return labels.joinToString(".")
        }
    }
}
