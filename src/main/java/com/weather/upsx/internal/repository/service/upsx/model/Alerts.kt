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
