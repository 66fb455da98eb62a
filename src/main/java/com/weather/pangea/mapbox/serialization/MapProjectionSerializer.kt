/*
 * Encodes MapProjection as a bare integer, with GLOBE as 0 and MERCATOR as 1. It reuses Int's
 * descriptor, so the schema shows a plain number.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.MapProjection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MapProjectionSerializer : KSerializer<MapProjection> {
    private val contentSerializer = Int.serializer()
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    /**
     * Any other integer, such as 2, makes decoding fail with IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder) = when (val value = contentSerializer.deserialize(decoder)) {
        0 -> MapProjection.GLOBE
        1 -> MapProjection.MERCATOR
        else -> throw IllegalArgumentException("$value is not a valid projection")
    }

    override fun serialize(encoder: Encoder, value: MapProjection) {
        // This when is exhaustive over the enum, so adding a projection breaks compilation here
        // until it gets a code.
        val intValue = when (value) {
            MapProjection.GLOBE -> 0
            MapProjection.MERCATOR -> 1
        }
        contentSerializer.serialize(encoder, intValue)
    }
}
