/*
 * Wraps a java.time formatter in Locale.US for two-way conversion: toDate parses text into a
 * ZonedDateTime and toText formats one back. Both catch java.time failures, log a warning under
 * the dateTime tags, and return null or an empty string, so a caller can try several instances in
 * turn.
 */
package com.weather.util.datetime

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import java.time.DateTimeException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Parses and formats dates with a US-locale java.time formatter,
 * optionally applying a default zone to parsed values that carry none.
 */
public class USLocaleDateFormatter(
    private val formatter: java.time.format.DateTimeFormatter,
    private val zoneId: ZoneId? = null,
) : DateTimeFormatter {

    public constructor(template: String, zoneId: ZoneId? = null) : this(
        formatter = java.time.format.DateTimeFormatter.ofPattern(template, Locale.US),
        zoneId = zoneId,
    )

    public fun toDate(text: String, zoneId: ZoneId? = null): ZonedDateTime? {
        return try {
            // The zone argument wins over the constructor zone. With neither, the text itself must
            // carry a zone or offset, otherwise parsing throws and null is returned.
            val localDateParseMode = zoneId ?: this.zoneId ?: return ZonedDateTime.parse(text, formatter)
            // parseBest keeps the richest match: zoned text is returned as is, a date-time gets
            // the chosen zone, and a bare date becomes midnight in that zone.
            when (val result = formatter.parseBest(
                text,
                ZonedDateTime::from,
                LocalDateTime::from,
                LocalDate::from,
            )) {
                is LocalDate -> result.atStartOfDay(localDateParseMode)
                is LocalDateTime -> result.atZone(localDateParseMode)
                is ZonedDateTime -> result
                else -> null
            }
        } catch (e: DateTimeParseException) {
            val logger = Logger.logcat
            val tags = LoggingMetaTags.dateTime
            // The message is only built when at least one adapter's filter passes, so failures
            // that nothing logs cost no string formatting.
            if (logger.adapters.any { it.filter.w(TAG, tags) }) {
                val message = "cannot parse date=$text, exception=$e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w(TAG, tags)) {
                        adapter.w(TAG, tags.distinct(), message)
                    }
                }
            }
            null
        }
    }
    override fun toText(date: ZonedDateTime): String {
        return try {
            date.format(formatter)
        } catch (e: DateTimeException) {
            val logger = Logger.logcat
            val tags = LoggingMetaTags.dateTime
            if (logger.adapters.any { it.filter.w(TAG, tags) }) {
                val message = "cannot format date=$date, exception=$e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w(TAG, tags)) {
                        adapter.w(TAG, tags.distinct(), message)
                    }
                }
            }
            ""
        }
    }

    public companion object {
        private const val TAG: String = "UsOnlyDateFormatter"
    }
}
