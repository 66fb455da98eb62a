/*
 * Reads a DataTime in two steps. DataTimeDtoSerializer first decodes a DataTimeDto surrogate, and
 * toDataTime then converts that surrogate into the domain value.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DataTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DataTimeSerializer : KSerializer<DataTime> {
    private val surrogateSerializer = DataTimeDtoSerializer

    /**
     * The descriptor is the surrogate's, so the format expects the surrogate's structure.
     */
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    // Encoding is not supported; nothing is written.
    override fun serialize(encoder: Encoder, value: DataTime) {
    }

    /**
     * Any decoding error from the surrogate serializer is passed on unchanged.
     */
    override fun deserialize(decoder: Decoder): DataTime = surrogateSerializer.deserialize(decoder).toDataTime()
}
