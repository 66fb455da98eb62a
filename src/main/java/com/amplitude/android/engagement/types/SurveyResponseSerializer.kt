/*
 * Converts every SurveyResponse subtype to and from a JSON object, and works only with the kotlinx
 * Json format because both directions cast the encoder or decoder to its JSON variant. Serializing
 * writes each subtype's fields by hand into one flat object. Deserializing reads the `type` string
 * and then looks at the shape of the other keys to pick a subclass. It then hands the whole object
 * to that subclass's generated serializer, using the private lenient Json instance.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Custom serializer for SurveyResponse sealed class to handle polymorphic serialization/deserialization.
 * Based on the discriminator field `type` to determine the concrete subclass to instantiate.
 */
internal object SurveyResponseSerializer : KSerializer<SurveyResponse> {
    /**
     * The descriptor names the class but declares no elements, since both directions read and
     * write a whole JsonElement rather than encoding field by field.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("SurveyResponse")

    private val json =
        Json {
            // Decoded objects still carry the `type` key and keys that belong to sibling subtypes,
            // so unknown keys must not fail decoding.
            ignoreUnknownKeys = true
        }

    override fun serialize(
        encoder: Encoder,
        value: SurveyResponse,
    ) {
        // Any non-JSON encoder throws ClassCastException here.
        val jsonEncoder = encoder as JsonEncoder
        val jsonElement =
            when (value) {
                is SurveyResponseNPS ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                    }
                is SurveyResponseEmoji ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                        put("stringResponse", value.stringResponse)
                    }
                is SurveyResponseNumber ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                    }
                is SurveyResponseText ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("stringResponse", value.stringResponse)
                    }
                is SurveyResponseSelect ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("stringResponse", value.stringResponse)
                        // A null otherText is left out of the object rather than written as JSON
                        // null.
                        value.otherText?.let { put("otherText", it) }
                    }
                is SurveyResponseMultiSelect ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        // The list fields go through encodeToJsonElement so they become JSON
                        // arrays; `put` only accepts primitives.
                        put("value", json.encodeToJsonElement(value.value))
                        put("stringResponse", json.encodeToJsonElement(value.stringResponse))
                        value.otherText?.let { put("otherText", it) }
                    }
            }
        jsonEncoder.encodeJsonElement(jsonElement)
    }

    override fun deserialize(decoder: Decoder): SurveyResponse {
        val jsonDecoder = decoder as JsonDecoder
        // This throws if the input is not a JSON object, before any type check.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // A missing `type` is thrown outside the try below, so its message is not wrapped.
        val type =
            jsonObject["type"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("Missing type field in SurveyResponse")

        return try {
            when (type) {
                "nps" -> json.decodeFromJsonElement(SurveyResponseNPS.serializer(), jsonObject)
                "string" -> {
                    // Check if it's a multi-select response by looking at the value field
                    when (val value = jsonObject["value"]) {
                        is JsonArray -> json.decodeFromJsonElement(SurveyResponseMultiSelect.serializer(), jsonObject)
                        // Here `value` is absent from the object.
                        null -> {
                            // Default to select response
                            json.decodeFromJsonElement(SurveyResponseSelect.serializer(), jsonObject)
                        }
                        else -> {
                            // {"type":"string","value":"a"} gives Text, while
                            // {"type":"string","value":3} or true gives Select; an object value
                            // makes jsonPrimitive throw, and that error is wrapped below.
                            if (value.jsonPrimitive.isString) {
                                json.decodeFromJsonElement(SurveyResponseText.serializer(), jsonObject)
                            } else {
                                // If it's not a string, treat it as a select response
                                json.decodeFromJsonElement(SurveyResponseSelect.serializer(), jsonObject)
                            }
                        }
                    }
                }
                "number" -> {
                    // Check if it's a rating or a number response by looking for stringResponse
                    if (jsonObject.containsKey("stringResponse")) {
                        // {"type":"number","value":4,"max":5,"stringResponse":"x"} gives Emoji;
                        // without `stringResponse` the same object gives Number.
                        json.decodeFromJsonElement(SurveyResponseEmoji.serializer(), jsonObject)
                    } else {
                        json.decodeFromJsonElement(SurveyResponseNumber.serializer(), jsonObject)
                    }
                }
                else -> throw IllegalArgumentException("Unknown survey response type: $type")
            }
        } catch (e: Exception) {
            // Every failure inside the try is rethrown with the type in its message, the original
            // as its cause. This includes the unknown-type error just above, so its text appears
            // nested.
            throw IllegalArgumentException("Failed to deserialize SurveyResponse with type '$type': ${e.message}", e)
        }
    }
}
