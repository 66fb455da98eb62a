/*
 * Holds the one required GreetingKey string, serialized by Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderGreetingsInstanceData(
    val GreetingKey: String,
)
