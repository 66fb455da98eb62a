/*
 * Holds optional request overrides read from JSON; every property defaults to null except
 * stormbreakerUsername, which is non-null and has a string default.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverrideParams(
    val subscription: Subscription? = null,
    val primaryEvaCode: String? = null,
    val replaceEvaCodes: List<String>? = null,
    val deviceLanguageIsDomestic: Boolean? = null,
    val deviceMayHaveProfile: Boolean? = null,
    val hasPersonalizedInterests: Boolean? = null,
    val viewedLocationCountry: String? = null,
    val stormbreakerUsername: String = "",
)
