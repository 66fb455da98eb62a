/*
 * Decodes a shape style whose fill and stroke parts may each be left undefined. Each defined part
 * is converted to its visual style. Each undefined part falls back to the default fill or stroke
 * style.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Definable
import com.weather.pangea.core.getOrDefault
import com.weather.pangea.core.undefined
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle

import kotlinx.serialization.Serializable

@Serializable
internal class ShapeStyleDto(
    @Serializable(DefinableSerializer::class)
    private val fill: Definable<FillStyleDto> = undefined(),
    @Serializable(DefinableSerializer::class)
    private val stroke: Definable<StrokeStyleDto> = undefined()
) {
  internal fun toStyle(): ShapeStyle = ShapeStyle(
      fill.map { it?.toStyle() }.getOrDefault(FillStyle.DEFAULT),
      stroke.map { it?.toStyle() }.getOrDefault(StrokeStyle.DEFAULT)
  )
}
