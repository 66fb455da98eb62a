/*
 * Holds four optional locale strings, serialized to JSON through a generated Moshi adapter.
 */
package com.weather.location.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Locale(
    val locale1: String?,
    val locale2: String?,
    val locale3: String?,
    val locale4: String?
)
