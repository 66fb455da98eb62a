package com.weather.util.locale

import java.util.Locale

/**
 * Overrides language and country when given; otherwise each read falls back to the shared
 * LocaleProvider's delegate at construction.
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
     * The shared delegate at construction, so a fake installed as the delegate falls back to the
     * provider it replaced.
     */
    private val originalLocaleProvider = LocaleProvider.delegate

    override fun toString(): String {
        return originalLocaleProvider.toString()
    }

    override fun getFormattedLocale(format: LocaleFormat): String {
        TODO("Not yet implemented")
    }
}
