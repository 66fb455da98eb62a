/*
 * Converts a GeoPoint to and from JSON through a generic JsonElement: writing always emits a
 * [longitude, latitude] array, while reading accepts whatever toGeoPoint understands, either an
 * object or an array.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPoint

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal object GeoPointSerializer : KSerializer<GeoPoint> {

    private val contentSerializer = JsonElement.serializer()

    /**
     * The JsonElement descriptor means the format sees an untyped element rather than a fixed
     * structure.
     */
    override val descriptor get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): GeoPoint =
        contentSerializer.deserialize(decoder).toGeoPoint()

    override fun serialize(encoder: Encoder, value: GeoPoint) {
        val array = JsonArray(
            listOf(
                JsonPrimitive(value.longitude),
                JsonPrimitive(value.latitude)
            )
        )
        contentSerializer.serialize(encoder, array)
    }
}
