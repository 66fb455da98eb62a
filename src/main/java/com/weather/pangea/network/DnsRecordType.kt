package com.weather.pangea.network

/**
 * The DNS resource record types the resolver knows, by their wire [code] (RFC 1035, RFC 3596).
 * Any other code maps to [UNKNOWN].
 */
internal enum class DnsRecordType(internal val code: Int) {
    A(1),
    NS(2),
    CNAME(5),
    SOA(6),
    PTR(12),
    MX(15),
    TXT(16),
    AAAA(28),
    UNKNOWN(-1);

    internal companion object {
        internal fun getFor(code: Int): DnsRecordType = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
