/*
 * Wraps a list of UpsxCookie values as the single cookies field of a JSON object.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsxCookies(val cookies: List<UpsxCookie>)
