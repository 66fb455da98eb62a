package com.weather.corgikit.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder

/**
 * A list serializer that does not fail on bad entries: from JSON, each element that does not decode
 * is dropped, and a value that is not an array gives an empty list. Lists are written as plain
 * arrays. Other formats than JSON decode as a plain list.
 */
class LenientListSerializer<T>(private val elementSerializer: KSerializer<T>) : KSerializer<List<T>> {

    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<T>) {
        listSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<T> {
        val jsonDecoder = decoder as? JsonDecoder ?: return listSerializer.deserialize(decoder)
        val element = jsonDecoder.decodeJsonElement() as? JsonArray ?: return emptyList()
        return element.mapNotNull { item ->
            runCatching { jsonDecoder.json.decodeFromJsonElement(elementSerializer, item) }.getOrNull()
        }
    }
}
