/*
 * Turns a ZonedDateTime into text, choosing the pattern on every call from the 12/24-hour setting
 * and the current locale. Each thread caches its formatter together with the locale and template
 * it was built from. getFormatter rebuilds that cache when either one changes. A formatting
 * failure is logged and gives an empty string.
 */
package com.weather.util.datetime

import android.text.format.DateFormat

import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags

import java.time.DateTimeException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * date formatter class that picks the date format for the current locale and 12/24 hour setting
 */
class LocalizedDateFormatter(
    private val pattern: String,
    private val fallbackPattern: String,
    private val updateFunction: DateTimeFormatterBuilder.(String) -> DateTimeFormatterBuilder = { appendPattern(it) }
) : DateTimeFormatter,
    KoinComponent {

    // Koin resolves this lazily on first access, so a TimeFormatProvider must be registered before
    // the first call to toText.
    private val timeProvider: TimeFormatProvider by inject()

    /**
     * per-thread cache of the locale, the formatter and the template it was built from
     */
    private val formatter: ThreadLocal<Triple<Locale, java.time.format.DateTimeFormatter, String>> =
        object : ThreadLocal<Triple<Locale, java.time.format.DateTimeFormatter, String>>() {
            // Runs once per thread, on that thread's first get(), using whatever locale is current
            // at that moment.
            override fun initialValue(): Triple<Locale, java.time.format.DateTimeFormatter, String> =
                createFormatter(LocaleProvider.locale)
        }

    private fun createFormatter(locale: Locale): Triple<Locale, java.time.format.DateTimeFormatter, String> {
        val activeTemplate = getActiveTemplate(locale)
        return Triple(
            locale,
            updateFunction(DateTimeFormatterBuilder(), activeTemplate).toFormatter(locale),
            activeTemplate
        )
    }

    private fun getActiveTemplate(locale: Locale): String {
        // Note the inversion: 24-hour display selects fallbackPattern, and 12-hour display selects
        // pattern.
        val template = if (timeProvider.is24HourDisplay()) {
            fallbackPattern
        } else {
            pattern
        }
        // Outside Locale.US the template serves as a skeleton that Android reorders for the
        // locale; US keeps the template verbatim.
        return if (locale != Locale.US) {
            DateFormat.getBestDateTimePattern(locale, template) ?: template
        } else {
            template
        }
    }

    private fun getFormatter(): java.time.format.DateTimeFormatter {
        val currentLocale: Locale = LocaleProvider.locale
        val (cachedLocale, cachedFormatter, cachedTemplate) = formatter.get()

        val activeTemplate = getActiveTemplate(currentLocale)
        val activeTemplateChanged = cachedTemplate != activeTemplate
        // For example, if the locale switches from US to France, or the 24-hour setting flips, a
        // new formatter is built and cached for this thread.
        return if (currentLocale != cachedLocale || activeTemplateChanged) {
            formatter.set(createFormatter(currentLocale))
            formatter.get().second
        } else {
            cachedFormatter
        }
    }

    override fun toText(date: ZonedDateTime): String {
        // Only DateTimeException is caught; any other exception reaches the caller.
        return try {
            date.format(getFormatter())
        } catch (exception: DateTimeException) {
            Logger.logcat.w(TAG, LoggingMetaTags.dateTime) {
                "cannot format date=$date, exception=$exception"
            }
            ""
        }
    }

    companion object {
        private const val TAG = "LocalizedDateFormatter"
    }
}
