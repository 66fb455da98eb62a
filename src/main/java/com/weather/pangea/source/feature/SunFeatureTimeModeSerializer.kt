package com.weather.pangea.source.feature

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a feature product's time mode, a name such as "timed" or "RANGED" in any case. A name
 * that is no [FeatureTimeMode] reads as [FeatureTimeMode.TIMED], the metadata's default.
 */
internal object SunFeatureTimeModeSerializer : KSerializer<FeatureTimeMode> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(SunFeatureTimeModeSerializer::class.simpleName!!, PrimitiveKind.STRING)

    /**
     * Decode-only; encoding always throws.
     */
    override fun serialize(encoder: Encoder, value: FeatureTimeMode) {
        throw IllegalStateException("serialization not supported")
    }

    override fun deserialize(decoder: Decoder): FeatureTimeMode {
        val name = decoder.decodeString()
        return FeatureTimeMode.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: FeatureTimeMode.TIMED
    }
}
