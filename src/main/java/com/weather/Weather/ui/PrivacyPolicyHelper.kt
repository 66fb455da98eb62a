package com.weather.Weather.ui

import java.util.Locale
import javax.inject.Inject

/**
 * Builds the privacy policy link the app shows: the configured URL names the language and country
 * as {LANG} and {COUNTRY}, filled in from the device's locale ("en", "US").
 */
open class PrivacyPolicyHelper @Inject constructor() {

    open fun getPrivacyPolicyUrl(url: String): String {
        val locale = Locale.getDefault()
        return url
            .replace(LANG, locale.language)
            .replace(COUNTRY, locale.country)
    }

    private companion object {
        const val LANG = "{LANG}"
        const val COUNTRY = "{COUNTRY}"
    }
}
