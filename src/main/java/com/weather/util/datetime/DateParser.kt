/*
 * Parses ISO-8601 style timestamps by trying US-locale formatters chosen by whether the text ends
 * in Z. If none match and the character at index 22 is a colon, it retries with that colon
 * removed. parseISO converts the same result to a Date.
 */
package com.weather.util.datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale

public object DateParser {
    private val ISOFormatFallback = USLocaleDateFormatter(
        DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .append(ISO_LOCAL_DATE_TIME)
            .appendOffsetId()
            .toFormatter(Locale.US),
    )

    private val zuluIsoFormatters: List<USLocaleDateFormatter> = listOf(
        DateFormatters.US.ISO8601Utc,
        DateFormatters.US.ISO8601UtcZ,
    )

    private val zonedIsoFormatters: List<USLocaleDateFormatter> = listOf(
        DateFormatters.US.ISOFormatZZ,
        DateFormatters.US.ISOFormat,
        ISOFormatFallback,
    )

    public fun parseISO(dateString: String?): Date? {
        val result = parseZonedFromISO(dateString)
            ?.toInstant()
            ?.toEpochMilli()

        return result?.let(::Date)
    }

    public fun parseZonedFromISO(dateString: String?): ZonedDateTime? {
        if (dateString.isNullOrEmpty()) return null

        // The sequence is lazy, so formatters after the first successful one are never tried, and
        // each failed attempt yields null rather than throwing.
        val preferredFormatters = if (dateString.endsWith("Z")) zuluIsoFormatters else zonedIsoFormatters
        val result = preferredFormatters
            .asSequence()
            .mapNotNull { it.toDate(dateString) }
            .firstOrNull()

        // With 19 date-time characters, a sign and two hour digits, an offset colon lands at index
        // 22, and removing it turns +hh:mm into +hhmm.
        result?.let { return it }

        // Retry without a colon at position 22 (e.g. an offset written as +hh:mm)
        return if (dateString.length <= 22 || dateString[22] != ':') return null
        else parseZonedFromISO(
            dateString.substring(0, 22) +
                dateString.substring(23),
        )
    }
}
