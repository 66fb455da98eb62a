/*
 * Flattens five optional privacy, consent and locale fields into one pipe-separated string key.
 */
package com.weather.helios.config

data class AdConfigContextKey(
    val privacyRegime: String?,
    val geoIPCountry: String?,
    val saleOfDataConsent: Boolean?,
    val advertisingConsent: Boolean?,
    val deviceLocale: String?
) {
    /**
     * Null fields become empty segments, so ("X", null, true, null, "Y") gives "X||true||Y" and an
     * all-null key gives "||||".
     */
    fun toKey(): String = buildString {
        append(privacyRegime ?: "")
        append("|")
        append(geoIPCountry ?: "")
        append("|")
        append(saleOfDataConsent?.toString() ?: "")
        append("|")
        append(advertisingConsent?.toString() ?: "")
        append("|")
        append(deviceLocale ?: "")
    }
}
