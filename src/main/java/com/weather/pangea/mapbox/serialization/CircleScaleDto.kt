/*
 * Decodes a circle scale made of three zoom-based calculated doubles. Any field missing from the
 * input falls back to ONE.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.CircleScale

import kotlinx.serialization.Serializable

@Serializable
internal class CircleScaleDto(
  @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
  private val stroke: CalculatedDouble = ONE,

  @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
  private val strokeBlur: CalculatedDouble = ONE,

  @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
  private val radius: CalculatedDouble = ONE

) {
  
  /**
   * The three decoded values are passed in order as stroke, stroke blur and radius.
   */
  internal fun toCircleScale(): CircleScale = CircleScale(stroke, strokeBlur, radius)
}
