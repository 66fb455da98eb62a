/*
 * Reads ShapeStyle values by decoding a ShapeStyleDto and converting it with toStyle. It reuses
 * the DTO serializer's descriptor, so the schema matches the DTO.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.ShapeStyle

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShapeStyleSerializer : KSerializer<ShapeStyle> {

  /**
   * The generated DTO serializer does the actual decoding.
   */
  private val surrogateSerializer: KSerializer<ShapeStyleDto> = ShapeStyleDto.serializer()

  override val descriptor: SerialDescriptor get() = surrogateSerializer.descriptor

  override fun deserialize(decoder: Decoder): ShapeStyle = surrogateSerializer.deserialize(decoder).toStyle()

  override fun serialize(encoder: Encoder, value: ShapeStyle) {}
}
