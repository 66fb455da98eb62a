/*
 * Defines the data class Moshi maps to and from a single-field JSON object.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val location: String,
)
