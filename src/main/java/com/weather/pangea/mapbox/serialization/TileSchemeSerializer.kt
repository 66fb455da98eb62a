/*
 * Reads a tile scheme stored as an unsigned integer code and maps it to a TileScheme value. It
 * reuses the UInt serializer's descriptor, so the schema shows a plain number.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.TileScheme
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for [TileScheme].
 */
internal object TileSchemeSerializer : KSerializer<TileScheme> {

    private val contentSerializer = UInt.serializer()

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): TileScheme {
        val code = contentSerializer.deserialize(decoder)

        // Codes 0, 1 and 2 give WMTS, TMS and QUADKEY. Any other code, such as 3, fails with
        // IllegalArgumentException.
        return when (code) {
            0u -> TileScheme.WMTS
            1u -> TileScheme.TMS
            2u -> TileScheme.QUADKEY
            else -> throw IllegalArgumentException("$code is not a valid tile scheme")
        }
    }

    override fun serialize(encoder: Encoder, value: TileScheme) {
        // Nothing is written for a tile scheme.
    }
}
