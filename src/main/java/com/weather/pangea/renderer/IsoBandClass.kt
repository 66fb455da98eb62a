/*
 * Holds one mutable band entry: id, min–max range and color.
 */
package com.weather.pangea.renderer

data class IsoBandClass(
    var id: Int,
    var min: Float,
    var max: Float,
    var color: Int,
)
