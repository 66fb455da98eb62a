/*
 * Reads a GeoCircle from JSON by decoding the input as a generic JsonElement. It accepts either an
 * object with origin and radius keys or an array holding origin then radius. Each part is
 * converted with toGeoPoint and toDistance. A missing part or any other JSON shape throws
 * IllegalArgumentException through illegalArg.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoCircle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object GeoCircleSerializer : KSerializer<GeoCircle> {

    private val contentSerializer = JsonElement.serializer()

    /**
     * Uses the JsonElement descriptor so the format hands over whatever JSON shape is present
     * rather than a fixed structure.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): GeoCircle {
        var json = contentSerializer.deserialize(decoder)

        if(json is JsonObject) {
            val originJson = json["origin"] ?: illegalArg("GeoCircle is missing origin")
            val origin = originJson.toGeoPoint()
            val radiusJson = json["radius"] ?: illegalArg("GeoCircle is missing radius")
            val radius = radiusJson.toDistance()
            return GeoCircle(origin, radius)

        } else if(json is JsonArray) {
            // The array form is positional: index 0 is the origin and index 1 the radius. Extra
            // elements are ignored, and a one-element array fails on the radius.
            val originJson = json.getOrNull(0) ?: illegalArg("GeoCircle is missing origin")
            val origin = originJson.toGeoPoint()
            val radiusJson = json.getOrNull(1) ?: illegalArg("GeoCircle is missing radius")
            val radius = radiusJson.toDistance()
            return GeoCircle(origin, radius)

        } else {
            illegalArg("Invalid GeoCircle representation")
        }
    }

    // Serialization is intentionally a no-op; this serializer only reads circles.
    override fun serialize(encoder: Encoder, value: GeoCircle) {
    }
}

private fun illegalArg(message: String): Nothing = throw IllegalArgumentException(message)
