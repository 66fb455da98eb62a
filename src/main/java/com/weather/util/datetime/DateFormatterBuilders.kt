package com.weather.util.datetime

import com.weather.util.locale.LocaleProvider
import java.time.DayOfWeek
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField

// Builders for LocalizedDateFormatter's update functions: each appends a pattern like
// appendPattern does, but writes one kind of field with the app's own text: the am/pm marker
// ('a'), the day of the week ('E', 'e', 'c') or the time zone ('z').

/** "am" and "pm". */
fun lowerCaseAmPmSymbols(): Map<Long, String> = mapOf(0L to "am", 1L to "pm")

/** "a" and "p". */
fun lowerAndShortenCaseAmPmSymbols(): Map<Long, String> = mapOf(0L to "a", 1L to "p")

/** Short day names in capitals, such as "MON", in the app's locale. */
fun upperCaseDays(): Map<Long, String> = dayNames { it.uppercase(LocaleProvider.locale) }

/** Short day names with a capital first letter, such as "Mon", in the app's locale. */
fun capitalizedShortenedDays(): Map<Long, String> =
    dayNames { name -> name.replaceFirstChar { it.titlecase(LocaleProvider.locale) } }

private fun dayNames(transform: (String) -> String): Map<Long, String> =
    DayOfWeek.entries.associate { day ->
        day.value.toLong() to transform(day.getDisplayName(TextStyle.SHORT, LocaleProvider.locale))
    }

fun DateTimeFormatterBuilder.appendPatternWithAmPmUpdate(
    pattern: String,
    amPmSymbols: Map<Long, String>,
): DateTimeFormatterBuilder = appendPatternWith(pattern) { letter ->
    if (letter == 'a') {
        { appendText(ChronoField.AMPM_OF_DAY, amPmSymbols) }
    } else {
        null
    }
}

fun DateTimeFormatterBuilder.appendPatternWithDayUpdate(
    pattern: String,
    daySymbols: Map<Long, String>,
): DateTimeFormatterBuilder = appendPatternWith(pattern) { letter ->
    if (letter.isDayLetter()) {
        { appendText(ChronoField.DAY_OF_WEEK, daySymbols) }
    } else {
        null
    }
}

/** The day as [daySymbols] names it and, when [timeZoneLocal] is given, the zone as that text. */
fun DateTimeFormatterBuilder.appendPatternWithDayAndZoneUpdate(
    pattern: String,
    daySymbols: Map<Long, String>,
    timeZoneLocal: String?,
): DateTimeFormatterBuilder = appendPatternWith(pattern) { letter ->
    when {
        letter.isDayLetter() -> { { appendText(ChronoField.DAY_OF_WEEK, daySymbols) } }
        letter == 'z' && timeZoneLocal != null -> { { appendLiteral(timeZoneLocal) } }
        else -> null
    }
}

/** The zone written as [timeZoneLocal] (such as "EDT") instead of the formatter's zone name. */
fun DateTimeFormatterBuilder.appendTimeZoneUpdate(
    pattern: String,
    timeZoneLocal: String,
): DateTimeFormatterBuilder = appendPatternWith(pattern) { letter ->
    if (letter == 'z') {
        { appendLiteral(timeZoneLocal) }
    } else {
        null
    }
}

private fun Char.isDayLetter() = this == 'E' || this == 'e' || this == 'c'

/**
 * Appends [pattern] piece by piece: each run of one pattern letter for which [special] gives an
 * append is written by it, everything else (quoted text included) through appendPattern.
 */
private fun DateTimeFormatterBuilder.appendPatternWith(
    pattern: String,
    special: (Char) -> (DateTimeFormatterBuilder.() -> Unit)?,
): DateTimeFormatterBuilder {
    val plain = StringBuilder()
    var index = 0
    var inQuote = false
    while (index < pattern.length) {
        val char = pattern[index]
        if (char == '\'') {
            inQuote = !inQuote
            plain.append(char)
            index++
            continue
        }
        val append = if (inQuote) null else special(char)
        if (append == null) {
            plain.append(char)
            index++
            continue
        }
        if (plain.isNotEmpty()) {
            appendPattern(plain.toString())
            plain.clear()
        }
        while (index < pattern.length && pattern[index] == char) index++
        append()
    }
    if (plain.isNotEmpty()) appendPattern(plain.toString())
    return this
}
