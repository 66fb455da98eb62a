/*
 * Holds the tuning values under InterstitialConfig's "config" key. Every field is nullable and
 * defaults to null, so keys absent from the JSON stay null, and Moshi generates the adapter.
 */
package com.weather.helios.interstitial

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialSubConfig(
    val pageEnabledEntry: List<String>? = null,
    val pageEnabledExit: List<String>? = null,
    val sessionsDelay: Int? = null,
    val timeBaseFreqCapInMinutes: Int? = null,
    val sessionBaseFreqCap: Int? = null,
    val refreshTimeInSeconds: Int? = null,
    val refreshCapPerSession: Int? = null,
    val pageKeyExcluded: List<String>? = null,
    val cacheExpirationTime: Int? = null,
    val suppressOnSev: List<String>? = null,
)
