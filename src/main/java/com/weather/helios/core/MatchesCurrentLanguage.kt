/*
 * Checks a nullable string against the current language; null never matches.
 */
package com.weather.helios.core

import kotlin.text.h0

internal fun matchesCurrentLanguage(
    currentLang: String,
    s: String?,
): Boolean = s != null && s.h0(currentLang)
