/*
 * A DNS answer entry with a value, numeric type, TTL and timestamp, printed as one readable line.
 */
package com.weather.util.net

import java.util.Locale

internal data class Record(
    val value: String,
    val typeCode: Int,
    val ttl: Int,
    val timeStamp: Long
) {
    /**
     * Resolved once at construction from typeCode.
     */
    val typeEnum = DnsRecordType.getFor(typeCode)

    override fun toString(): String {
        // For type 99 with TTL 3600, an unmapped code prints "[type-99]\tvalue  TTL:3,600".
        val typeRepr = if (typeEnum == DnsRecordType.UNKNOWN) "type-$typeCode" else typeEnum.name
        return String.format(Locale.ENGLISH, "[%s]\t%s  TTL:%,d", typeRepr, value, ttl)
    }
}
