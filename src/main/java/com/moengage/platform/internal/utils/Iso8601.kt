/*
 * ISO-8601 text of a date in UTC, with milliseconds, e.g. 2024-01-31T09:05:07.123Z, and the
 * parse back (the fraction and the trailing Z are optional).
 */
package com.moengage.platform.internal.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private fun isoFormat(pattern: String): SimpleDateFormat =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

internal fun formatToIso8601(date: Date): String = isoFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)

@Throws(ParseException::class)
internal fun parseIsoStringToDate(isoString: String): Date {
    val text = isoString.removeSuffix("Z")
    val pattern = if (text.contains('.')) "yyyy-MM-dd'T'HH:mm:ss.SSS" else "yyyy-MM-dd'T'HH:mm:ss"
    return isoFormat(pattern).parse(text) ?: throw ParseException(isoString, 0)
}
