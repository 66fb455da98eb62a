/*
 * Maps LightPreset values to and from lowercase strings such as "day" or "night", and leaves the
 * raw string handling to the built-in String serializer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.LightPreset

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LightPresetSerializer : KSerializer<LightPreset> {
    private val contentSerializer = String.serializer()

    override fun deserialize(decoder: Decoder): LightPreset {
        val value = contentSerializer.deserialize(decoder)
        // Matching is exact and case-sensitive, so "Day" or "noon" throws IllegalArgumentException
        // and does not fall back to a default.
        return when (value) {
            "custom" -> LightPreset.CUSTOM
            "day" -> LightPreset.DAY
            "dawn" -> LightPreset.DAWN
            "dusk" -> LightPreset.DUSK
            "night" -> LightPreset.NIGHT
            else -> throw IllegalArgumentException("$value not a valid LightPreset")
        }
    }

    /**
     * Sharing the String descriptor makes the preset look like a plain string field in the schema.
     */
    override val descriptor: SerialDescriptor get() = contentSerializer.descriptor

    override fun serialize(encoder: Encoder, value: LightPreset) {
        // The branches run in a different order from deserialize, but each preset writes the same
        // string it is read from, so values round-trip.
        contentSerializer.serialize(
            encoder,
            when (value) {
                LightPreset.CUSTOM -> "custom"
                LightPreset.DUSK -> "dusk"
                LightPreset.DAWN -> "dawn"
                LightPreset.DAY -> "day"
                LightPreset.NIGHT -> "night"
            }
        )
    }
}
