package com.weather.upsx.model

import com.squareup.moshi.JsonClass

/**
 * Model for a favorite weather component and its position.
 */
@JsonClass(generateAdapter = true)
data class FavoriteWeatherComponent(
    val id: String,
    val position: Int
)
