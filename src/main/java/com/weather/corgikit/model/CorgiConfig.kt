/*
 * Moshi-serialized config record pairing an id and name with Data.
 */
package com.weather.corgikit.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorgiConfig(
    val _id: String,
    val name: String,
    val data: Data,
)
