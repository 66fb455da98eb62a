/*
 * Holds one mutable line entry: id, raw value, thickness and color.
 */
package com.weather.pangea.renderer

data class IsoLineClass(
    var id: Int,
    var raw: Float,
    var thickness: Float,
    var color: Int,
)
