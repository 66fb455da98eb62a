/*
 * Converts WorldView values to and from short uppercase string codes. It reuses the String
 * serializer's descriptor, so a view is stored as a plain string. Codes round-trip: "CN" decodes
 * to CHINA, and CHINA encodes back to "CN".
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.WorldView
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object WorldViewSerializer : KSerializer<WorldView> {
    private val contentSerializer: KSerializer<String> = String.serializer()

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    /**
     * Matching is exact and case-sensitive, so "us" or an empty string reaches else and throws
     * IllegalArgumentException naming the value.
     */
    override fun deserialize(decoder: Decoder): WorldView = when (val value = contentSerializer.deserialize(decoder)) {
        "AR" -> WorldView.ARGENTINA
        "CL" -> WorldView.CHILE
        "CN" -> WorldView.CHINA
        "IN" -> WorldView.INDIA
        "JP" -> WorldView.JAPAN
        "MA" -> WorldView.MOROCCO
        "RS" -> WorldView.SERBIA
        "RU" -> WorldView.RUSSIA
        "TR" -> WorldView.TURKEY
        "US" -> WorldView.UNITED_STATES
        "VN" -> WorldView.VIETNAM
        "ALL" -> WorldView.ALL
        else -> throw IllegalArgumentException("$value not a valid WorldView")
    }

    override fun serialize(encoder: Encoder, value: WorldView) {
        // This is a when expression with no else, so it must cover every WorldView constant.
        // Adding a constant causes a compile error until it gets a code here. It also needs a
        // matching branch in deserialize to read back.
        val representation = when (value) {
            WorldView.ARGENTINA -> "AR"
            WorldView.CHILE -> "CL"
            WorldView.CHINA -> "CN"
            WorldView.INDIA -> "IN"
            WorldView.JAPAN -> "JP"
            WorldView.MOROCCO -> "MA"
            WorldView.SERBIA -> "RS"
            WorldView.RUSSIA -> "RU"
            WorldView.TURKEY -> "TR"
            WorldView.UNITED_STATES -> "US"
            WorldView.VIETNAM -> "VN"
            WorldView.ALL -> "ALL"
        }

        contentSerializer.serialize(encoder, representation)
    }
}
