/*
 * Maps Interpolation to and from the strings LINEAR and NEAREST, and hands the encoding itself to
 * the built-in String serializer, so the value appears as a plain string in the output.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Interpolation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object InterpolationSerializer : KSerializer<Interpolation> {
    private val contentSerializer = String.serializer()
    /**
     * Reuses the String descriptor so that formats treat the value as a primitive string.
     */
    override val descriptor: SerialDescriptor get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): Interpolation =
        when (val value = contentSerializer.deserialize(decoder)) {
            "LINEAR" -> Interpolation.LINEAR
            "NEAREST" -> Interpolation.NEAREST_NEIGHBOR
            else -> throw IllegalArgumentException("$value not a valid interpolation")
        }

    override fun serialize(encoder: Encoder, value: Interpolation) {
        val result = when (value) {
            Interpolation.LINEAR -> "LINEAR"
            Interpolation.NEAREST_NEIGHBOR -> "NEAREST"
        }
        contentSerializer.serialize(encoder, result)
    }
}
