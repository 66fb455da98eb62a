/*
 * Holds one cookie attribute: a required key and a nullable value, with a Moshi-generated adapter.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookieAttribute(
   val key: String,
   val value: String?
)
