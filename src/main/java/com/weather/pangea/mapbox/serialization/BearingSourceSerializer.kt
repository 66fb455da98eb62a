/*
 * Reads a bearing source from an unsigned integer, where 0 gives COURSE, 1 gives HEADING and any
 * other number throws IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.location.LocationLayer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BearingSourceSerializer : KSerializer<LocationLayer.BearingSource> {

    private val contentSerializer = UInt.serializer()
    /**
     * The descriptor is the UInt one, so a bearing source appears as a plain unsigned number in
     * the encoded data.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder) =
        when (val value = contentSerializer.deserialize(decoder)) {
            0U -> LocationLayer.BearingSource.COURSE
            1U -> LocationLayer.BearingSource.HEADING
            else -> throw IllegalArgumentException("$value not a valid bearing source")
        }

    override fun serialize(encoder: Encoder, value: LocationLayer.BearingSource) {
        // no-op
    }
}
