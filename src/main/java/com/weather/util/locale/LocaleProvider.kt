/*
 * Exposes locale values through an interface whose companion object forwards every member to a
 * replaceable delegate, so callers can use LocaleProvider itself.
 */
package com.weather.util.locale

import java.util.Locale

interface LocaleProvider {
    val locale: Locale

    val language: String

    val country: String

    fun getFormattedLocale(format: LocaleFormat): String

    // START Boilerplate delegation

    companion object : LocaleProvider {
        /**
         * Each companion read goes through this, so reassigning it redirects all later reads.
         */
        var delegate: LocaleProvider = MainLocaleProvider()

        override val locale: Locale
            get() = delegate.locale

        override val language: String
            get() = delegate.language

        override val country: String
            get() = delegate.country

        override fun getFormattedLocale(format: LocaleFormat): String =
            delegate.getFormattedLocale(format)

        override fun toString(): String {
            return delegate.toString()
        }
    }

    // END Boilerplate delegation
}

/**
 * Compares only the language code, so English in any country returns false.
 */
fun LocaleProvider.isNotEnglish(): Boolean = language != Locale.ENGLISH.language
