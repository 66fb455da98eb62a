/*
 * Holds one parsed DNS answer, made of its text value, numeric type code, TTL and timestamp, with
 * the code mapped to a DnsRecordType once at construction.
 */
package com.weather.pangea.network

import java.util.Locale

internal class Record(
    internal val value: String,
    internal val typeCode: Int,
    internal val ttl: Int,
    private val timeStamp: Long
) {

    internal val typeEnum: DnsRecordType = DnsRecordType.getFor(typeCode)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Record) {
            return false
        }
        val record = other
        // Records are equal only when all four constructor values match, the same fields hashCode
        // mixes.
        return value == record.value && typeCode == record.typeCode && ttl == record.ttl && timeStamp == record.timeStamp
    }

    override fun hashCode(): Int {
        var hash = typeCode
        hash = 31 * hash + ttl
        hash = 31 * hash + timeStamp.hashCode()
        hash = 31 * hash + value.hashCode()
        return hash
    }

    override fun toString(): String {
        return String.format(
            Locale.ENGLISH,
            "[%s]\t%s  TTL:%,d",
            if (typeEnum === DnsRecordType.UNKNOWN) {
                "type-$typeCode"
            } else {
                typeEnum.name
            },
            value,
            ttl
        )
    }
}
