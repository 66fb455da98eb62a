/*
 * Encodes a DataCenter as a bare string primitive and decodes it back, throwing
 * ConfigurationMismatchError on unknown input.
 */
package com.moengage.core

import com.moengage.core.exceptions.ConfigurationMismatchError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DataCenterSerializer : KSerializer<DataCenter> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "DataCenter",
            kind = PrimitiveKind.STRING,
        )

    override fun deserialize(decoder: Decoder): DataCenter {
        // Tries the exact identifier first, then strips a DATA_CENTER_ prefix and prepends dc, so
        // "DATA_CENTER_3" becomes "dc3". Without the prefix, dc is still prepended, so "101"
        // decodes to dc101.
        val dataCenterString = decoder.decodeString()
        // Also accepts names in the form DATA_CENTER_<n>
        return DataCenter.fromStringOrNull(dataCenterString)
            ?: when (val value = DataCenter.fromStringOrNull("dc${dataCenterString.removePrefix("DATA_CENTER_")}")) {
                null -> throw ConfigurationMismatchError("Unsupported Data Center: $dataCenterString, cannot deserialize.")
                else -> value
            }
    }

    override fun serialize(encoder: Encoder, value: DataCenter) {
        // Writes the raw identifier, which reads back through the exact-match path.
        encoder.encodeString(value.value)
    }
}
