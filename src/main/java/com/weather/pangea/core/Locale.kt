/*
 * Exposes java.util.Locale language and country codes and builds locales from them.
 */
package com.weather.pangea.core

import java.util.Locale

@InternalPangeaApi
public val Locale.languageCode: String?
    get() = language

@InternalPangeaApi
public val Locale.countryCode: String?
    get() = country

/**
 * The parameter order is reversed for Locale, which takes language first.
 */
public fun localeFor(countryCode: String, languageCode: String): Locale = Locale(languageCode, countryCode)
