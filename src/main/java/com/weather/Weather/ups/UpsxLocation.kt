/*
 * Holds one saved location: coordinate, name, placeId and list position.
 */
package com.weather.Weather.ups

data class UpsxLocation (
    val coordinate: String,
    val name: String,
    val placeId: String,
    val position: Int
)
