/*
 * Maps CircleScale to and from its encoded form by delegating to the generated CircleScaleDto
 * serializer. Writing copies the scale's three values into a DTO, and reading decodes a DTO and
 * then calls toCircleScale.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CircleScale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [CircleScale] through the [CircleScaleDto] surrogate.
 */
object CircleScaleSerializer : KSerializer<CircleScale> {
  private val surrogateSerializer = CircleScaleDto.serializer()
  
  /**
   * Reusing the surrogate's descriptor gives CircleScale exactly the DTO's encoded shape and field
   * names.
   */
  override val descriptor: SerialDescriptor get() = surrogateSerializer.descriptor
  
  override fun deserialize(decoder: Decoder): CircleScale = surrogateSerializer.deserialize(decoder).toCircleScale()
  
  override fun serialize(encoder: Encoder, value: CircleScale) =
    surrogateSerializer.serialize(encoder, CircleScaleDto(value.stroke, value.strokeBlur, value.radius))
}
