/*
 * Wraps a Locale supplier that is read on every access, so later locale changes show up in each
 * value.
 */
package com.weather.util.locale

import java.util.Locale

class MainLocaleProvider(private val localeProvider: () -> Locale = { Locale.getDefault() }) :
    LocaleProvider {

    override val locale: Locale
        get() = localeProvider.invoke()

    override fun toString(): String {
        return locale.toString()
    }

    override fun getFormattedLocale(format: LocaleFormat): String =
        when (format) {
            // Language and upper-cased country joined by the separator; e.g. en with us gives
            // en_US, and an empty country gives en_.
            LocaleFormat.UnderScore -> "${locale.language}_${locale.country.uppercase()}"
            LocaleFormat.Dash -> "${locale.language}-${locale.country.uppercase()}"
        }

    override val country: String
        get() = locale.country.uppercase()

    override val language: String
        get() = locale.language

}
