/*
 * Sealed serializable base whose subclasses each build a GridStyle via toStyle.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.GridStyle

import kotlinx.serialization.Serializable

@Serializable
sealed class GridStyleDto {
    internal abstract fun toStyle(): GridStyle
}
