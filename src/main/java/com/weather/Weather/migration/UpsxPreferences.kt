/*
 * Holds an optional unit string, defaulting to null, with a Moshi-generated adapter.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxPreferences(
    val unit: String? = null,
)
