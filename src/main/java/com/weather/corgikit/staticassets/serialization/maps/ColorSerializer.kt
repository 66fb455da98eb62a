package com.weather.corgikit.staticassets.serialization.maps

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Colors are written as "#aarrggbb" and read back from 3, 4, 6 or 8 hex digits with an optional
 * leading '#'.
 */
object ColorSerializer : KSerializer<Color> {

    override val descriptor = PrimitiveSerialDescriptor("androidx.compose.ui.graphics.Color", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Color) =
        encoder.encodeString(formatColor(value))

    override fun deserialize(decoder: Decoder): Color = parseColor(decoder.decodeString())

    /** Writes [value] as "#aarrggbb". */
    fun formatColor(value: Color): String = String.format("#%08x", value.toArgb())

    /** Reads 3, 4, 6 or 8 hex digits with an optional leading '#'. */
    fun parseColor(raw: String): Color {
        // Expands hex values defined in JSON for a single character to their full 2 character representation
        // e.g. 0 -> 00, f -> ff
        fun String.expand(alpha: String) = map { "$it$it" }.joinToString(separator = "", prefix = alpha)

        val hex = raw
            .trim()
            .removePrefix("#")
            .let {
                when (it.length) {
                    3 -> it.expand("ff") // rgb (4-bits per channel)
                    // The first digit is the alpha, doubled; e.g. "8f0a" -> "88ff00aa".
                    4 -> it.substring(1).expand(it.take(1).repeat(2)) // argb (4-bits per channel)
                    6 -> "ff$it" // rrggbb (8-bits per channel)
                    8 -> it // aarrggbb (8-bits per channel)
                    else -> throw SerializationException("Invalid color '$raw'")
                }
            }
            .toULongOrNull(16)
            ?.toInt()
            ?: throw SerializationException("Invalid color '$raw'")

        return Color(hex)
    }
}
