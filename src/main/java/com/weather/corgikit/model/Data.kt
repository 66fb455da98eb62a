/*
 * Moshi-serialized wrapper holding the screens section of a config.
 */
package com.weather.corgikit.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val screens: Screens
)
