/*
 * Encodes Version as a plain JSON string of its version text. A null version is written as an
 * empty string, and an empty string is read back as a null version, so the pair round-trips.
 */
package com.weather.corgikit.staticassets.serialization

import com.weather.util.android.Version
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VersionSerializer : KSerializer<Version> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(Version::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Version {
        // takeIf maps "" to null before the Version is constructed.
        val str = decoder.decodeString().takeIf { it.isNotEmpty() }
        return Version(str)
    }

    override fun serialize(
        encoder: Encoder,
        value: Version
    ) {
        encoder.encodeString(value.version.orEmpty())
    }
}
