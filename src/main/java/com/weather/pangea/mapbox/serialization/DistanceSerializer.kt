/*
 * Converts a Distance to and from a bare double. Decoding goes through toMeters and encoding
 * writes the meters property, so the two directions match.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DistanceSerializer : KSerializer<Distance> {
    private val contentSerializer: KSerializer<Double> = Double.serializer()

    /**
     * Uses the Double descriptor, so a distance appears as a plain number.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    /**
     * A decoded 1500.0 becomes toMeters() of 1500.0. Serializing that value writes its meters back
     * out.
     */
    override fun deserialize(decoder: Decoder): Distance = contentSerializer.deserialize(decoder).toMeters()

    override fun serialize(encoder: Encoder, value: Distance) = contentSerializer.serialize(encoder, value.meters)
}
