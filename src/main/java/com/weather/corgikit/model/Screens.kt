/*
 * Moshi-serializable set of screen entries, where only running is required and the others may be
 * null.
 */
package com.weather.corgikit.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Screens(
    val splash: String?,
    val onboarding: String?,
    val consents: List<Map<String, String>>?,
    val running: String,
)
