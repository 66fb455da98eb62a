package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Reads a callback as an object with a "reference" string, which becomes a [CallbackReferenceDto];
 * any other value is a code block and becomes [CodeCallbackDto]. A reference is written back as
 * {"reference": name}, a code block as an empty object.
 */
internal object CallbackDtoSerializer : KSerializer<CallbackDto> {
    private val elementSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor get() = elementSerializer.descriptor

    override fun deserialize(decoder: Decoder): CallbackDto {
        val element = elementSerializer.deserialize(decoder)
        val reference = (element as? JsonObject)?.get("reference")?.let { it as? JsonPrimitive }
            ?.takeIf { it.isString }?.contentOrNull
        return if (reference != null) CallbackReferenceDto(reference) else CodeCallbackDto
    }

    override fun serialize(encoder: Encoder, value: CallbackDto) {
        val element = when (value) {
            is CallbackReferenceDto -> JsonObject(mapOf("reference" to JsonPrimitive(value.reference)))
            is CodeCallbackDto -> JsonObject(emptyMap())
        }
        elementSerializer.serialize(encoder, element)
    }
}
