package com.weather.util.locale

import java.util.Locale

/**
 * Overrides language and country when given; otherwise each read falls back to the current shared
 * LocaleProvider.
 */
class FakeLocaleProvider(
    private val languageCode: String? = null,
    private val countryCode: String? = null,
) : LocaleProvider {
    override val locale: Locale
        get() = TODO("Not yet implemented")
    override val language: String
        get() = languageCode ?: originalLocaleProvider.language

    override val country: String
        get() = countryCode ?: originalLocaleProvider.country

    /**
     * This is the companion object, so fallbacks follow whichever delegate is set at call time.
     */
    private val originalLocaleProvider = LocaleProvider

    override fun toString(): String {
        return originalLocaleProvider.toString()
    }

    override fun getFormattedLocale(format: LocaleFormat): String {
        TODO("Not yet implemented")
    }
}
