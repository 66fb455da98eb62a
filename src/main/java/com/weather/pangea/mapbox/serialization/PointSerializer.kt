/*
 * Converts Point values to and from JSON by passing them through the generic JsonElement
 * serializer, so this serializer's descriptor is JsonElement's. Encoding always writes an object
 * with numeric "x" and "y". Decoding accepts either that object form or an array whose first two
 * elements are x and y, and rejects a bare primitive with IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

internal object PointSerializer : KSerializer<Point> {
  /**
   * JsonElement's serializer only works with JSON encoders and decoders, so this serializer is
   * usable only with a Json format.
   */
  private val contentSerializer = JsonElement.serializer()
  override val descriptor: SerialDescriptor
    get() = contentSerializer.descriptor

  override fun deserialize(decoder: Decoder): Point {
    return contentSerializer.deserialize(decoder).toPoint()
  }

  override fun serialize(encoder: Encoder, value: Point) {
    contentSerializer.serialize(
      encoder,
      JsonObject(
        mapOf(
          "x" to JsonPrimitive(value.x),
          "y" to JsonPrimitive(value.y)
        )
      )
    )
  }

  /**
   * A missing key fails with a message such as "Point is missing x". A present value that is not a
   * numeric primitive fails in the jsonPrimitive or double conversion instead.
   */
  private fun JsonObject.getPointDouble(key: String): Double {
    return requireNotNull(get(key)) { "Point is missing $key" }.jsonPrimitive.double
  }

  /**
   * Elements past index 1 are ignored, so [1.5, 2.0, 3.0] decodes to x=1.5, y=2.0, while [1.5]
   * fails with "Point is missing y".
   */
  private fun JsonArray.getPointDouble(index: Int, property: String): Double {
    return requireNotNull(getOrNull(index)) { "Point is missing $property" }.jsonPrimitive.double
  }

  // Accepts either an {"x", "y"} object or an [x, y] array
  private fun JsonElement.toPoint(): Point = when (this) {
    is JsonObject -> Point(x = getPointDouble("x"), y = getPointDouble("y"))
    is JsonArray -> Point(x = getPointDouble(0, "x"), y = getPointDouble(1, "y"))
    is JsonPrimitive -> throw IllegalArgumentException("Not a valid Point")
  }
}
