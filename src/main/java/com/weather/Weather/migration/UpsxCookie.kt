/*
 * A cookie's key, value and attributes, plus a rendered string form.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxCookie(
    val key: String,
    val value: String,
    val attributes: List<CookieAttribute> = emptyList()
) {
    /**
     * Example: a, b with Path=/ and a blank Secure gives a=b; Path=/; Secure, because blank values
     * drop the equals sign.
     */
    val formatted: String get() = "$key=$value; " +
        "${attributes.joinToString("; ") { attr ->
            "${attr.key}${if (attr.value.isNullOrBlank()) "" else "=${attr.value}"}"
        }}"
}
