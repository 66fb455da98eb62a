/*
 * Decodes a color through ColorSerializer and wraps the resulting Int in a ColorLiteralSurrogate.
 * Encoding produces no output, so this serializer is only useful for reading.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer for [ColorLiteralSurrogate]. */
internal class ColorLiteralSerializer : KSerializer<ColorLiteralSurrogate> {
  private val surrogateSerializer = ColorSerializer
  
  /**
   * Sharing ColorSerializer's descriptor means the input is read in that serializer's format.
   */
  override val descriptor: SerialDescriptor
    get() = surrogateSerializer.descriptor
  
  override fun serialize(encoder: Encoder, value: ColorLiteralSurrogate) {
    // Intentionally writes nothing.
  }
  
  override fun deserialize(decoder: Decoder): ColorLiteralSurrogate {
    return ColorLiteralSurrogate(surrogateSerializer.deserialize(decoder))
  }
}
