@file:JvmName("FormattedLocationKt")

package com.weather.location.model

/**
 * Null and empty input both give an empty string.
 */
public fun String?.braceOrEmpty(): String =
    this?.takeIf { it.isNotEmpty() }?.let { "($it)" } ?: EMPTY_STRING

public fun String?.formatOrEmpty(): String =
    this?.takeIf { it.isNotEmpty() }?.let { "$it, " } ?: EMPTY_STRING

private const val EMPTY_STRING: String = ""

// The country is left out when it matches the geo-IP region.
internal fun Location.getCountry(geoIpRegion: String?): String {
    // A null region always keeps the country; a null country gives an empty string.
    val country = this.country.takeIf { geoIpRegion == null || geoIpRegion != countryCode }
    return country ?: EMPTY_STRING
}

/**
 * Whitespace is trimmed before commas, so "Paris, " becomes "Paris".
 */
public fun String.trimComma(): String = trim().trim(',')

// The same helpers in call form, as most callers write them.

@JvmName("braceOrEmptyOf")
public fun braceOrEmpty(value: String?): String = value.braceOrEmpty()

@JvmName("formatOrEmptyOf")
public fun formatOrEmpty(value: String?): String = value.formatOrEmpty()

@JvmName("trimCommaOf")
public fun trimComma(value: String): String = value.trimComma()
