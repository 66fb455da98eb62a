/*
 * Declares a roads map layer's id and z-order for Moshi to read and write.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoadsLayerConfiguration(
    override val id: String,
    override val zIndex : Int
) : LayerConfiguration()
