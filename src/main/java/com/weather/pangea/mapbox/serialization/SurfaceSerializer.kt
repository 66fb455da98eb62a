/*
 * Maps Surface to and from a plain JSON integer by handing the encoding to the built-in Int
 * serializer. Its descriptor is reused, so the format sees an ordinary integer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.Surface

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [Surface] serializer writing it as an integer: 0 for map, 1 for viewport.
 */
object SurfaceSerializer : KSerializer<Surface> {
    private val contentSerializer = Int.serializer()
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): Surface {
        val value = contentSerializer.deserialize(decoder)
        // Any integer other than 0 or 1, such as 2, throws IllegalArgumentException instead of
        // falling back to a default.
        return when (value) {
            0 -> Surface.MAP
            1 -> Surface.VIEWPORT
            else -> throw IllegalArgumentException("$value is not a valid Surface")
        }
    }

    override fun serialize(encoder: Encoder, value: Surface) {
        // This when covers both Surface values, so a new constant needs a branch here and in
        // deserialize.
        contentSerializer.serialize(encoder, when(value) {
            Surface.MAP -> 0
            Surface.VIEWPORT -> 1
        })
    }
}
