package com.weather.upsx.internal.repository.service.upsx.model

import java.util.Locale

/**
 * Example: language "en" with country "US" gives "en-US", and language "fr" with no country gives
 * "fr".
 */
internal fun Locale.toCulture(): String =
    if (this.country.isNotEmpty()) {
        "${this.language}-${this.country}"
    } else {
        this.language
    }

/**
 * Reads a culture or language tag such as "en-US", "en_US" or "en" as a Locale: language, then
 * country when one follows.
 */
internal fun String.toAlertLocale(): Locale {
    val parts = split('-', '_')
    return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
}
