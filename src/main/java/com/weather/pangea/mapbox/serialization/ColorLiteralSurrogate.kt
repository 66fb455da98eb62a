/*
 * Plugs a decoded literal color into the CalculatedColorSurrogate hierarchy, which is read through
 * ColorLiteralSerializer and converted to a ColorLiteral.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.ColorLiteral

import kotlinx.serialization.Serializable

@Serializable(with = ColorLiteralSerializer::class)
internal class ColorLiteralSurrogate(private val color: Int) : CalculatedColorSurrogate() {
  override fun toCalculatedColor(): CalculatedColor = ColorLiteral(color)
}
