/*
 * Serializable id, title and optional icon; icon defaults to null when omitted.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

@Serializable
data class WeatherComponent(
    val `id`: String,
    val title: String,
    val icon: String? = null,
)
