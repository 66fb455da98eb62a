package com.weather.baselib.util.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses the date-time strings the services send.
 */
object TwcDateParser {

    /** RFC 3339 forms: with or without fractional seconds, "Z" or a numeric offset. */
    private val RFC_3339_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
    )

    /** The date an RFC 3339 string ("2021-03-04T05:06:07.000Z") names, or null when it is null or unreadable. */
    @JvmStatic
    fun parseRfc3339(value: String?): Date? {
        if (value == null) return null
        for (pattern in RFC_3339_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(value)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return null
    }
}
