/*
 * Converts TriggerConfig values to and from a JSON object with the keys type, data and conditions,
 * and it works only through Json encoders and decoders. Decoding reads the whole element, uses the
 * type string to pick a TriggerConfig subtype, decodes data with that subtype's serializer and
 * treats missing conditions as an empty list. Encoding writes the same three keys back, using type
 * strings that deserialize maps to the same subtypes.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal object TriggerConfigSerializer : KSerializer<TriggerConfig> {
    /**
     * Used for the nested data and conditions, so unknown keys inside a data object are skipped
     * instead of failing the decode.
     */
    private val triggerConfigJson = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Lists the three keys for the descriptor only; the actual reading and writing go through
     * JsonElement trees, not element-by-element decoding.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("TriggerConfig") {
        element<String>("type")
        element("data", JsonElement.serializer().descriptor, isOptional = true)
        element("conditions", ListSerializer(ListSerializer(JsonElement.serializer())).descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): TriggerConfig {
        // Because of this cast, the serializer works only with the Json format; any other decoder
        // throws ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement()
        val jsonObject = jsonElement.jsonObject

        // type must be a JSON primitive, and its text content is compared below; an object or
        // array here makes jsonPrimitive throw.
        val typeStr = jsonObject["type"]?.jsonPrimitive?.content
            ?: throw IllegalArgumentException("Missing type field")

        // conditions is a list of groups, each a list of raw JSON elements; when the key is absent
        // the result is an empty list, so every decoded config carries a list.
        val conditions = jsonObject["conditions"]?.let {
            triggerConfigJson.decodeFromJsonElement(
                ListSerializer(ListSerializer(JsonElement.serializer())),
                it,
            )
        } ?: emptyList()

        return when (typeStr) {
            "element_appeared" -> {
                // The four typed triggers require data; when the key is absent,
                // IllegalArgumentException is thrown rather than a default being used.
                val data = jsonObject["data"]?.let {
                    triggerConfigJson.decodeFromJsonElement(ElementAppearedData.serializer(), it)
                } ?: throw IllegalArgumentException("Missing data for element_appeared")
                TriggerConfig.ElementAppeared(ElementAppearedTriggerConfig("element_appeared", data, conditions))
            }
            "element_clicked" -> {
                val data = jsonObject["data"]?.let {
                    triggerConfigJson.decodeFromJsonElement(ElementClickedData.serializer(), it)
                } ?: throw IllegalArgumentException("Missing data for element_clicked")
                TriggerConfig.ElementClicked(ElementClickedTriggerConfig("element_clicked", data, conditions))
            }
            "analytics_event" -> {
                val data = jsonObject["data"]?.let {
                    triggerConfigJson.decodeFromJsonElement(EventData.serializer(), it)
                } ?: throw IllegalArgumentException("Missing data for analytics_event")
                TriggerConfig.Event(EventTriggerConfig("analytics_event", data, conditions))
            }
            "after_time" -> {
                val data = jsonObject["data"]?.let {
                    triggerConfigJson.decodeFromJsonElement(AfterTimeData.serializer(), it)
                } ?: throw IllegalArgumentException("Missing data for after_time")
                TriggerConfig.AfterTime(AfterTimeTriggerConfig("after_time", data, conditions))
            }
            "immediately", "smart_delay", "none", "user_confusion", "rage_click" -> {
                // Compares the input with enum constant names case-insensitively, so "rage_click"
                // selects a constant named RAGE_CLICK; if none matches, NONE is used instead of
                // failing.
                val type = SimpleNudgeTriggerType.values().find {
                    it.name.lowercase() == typeStr.lowercase()
                } ?: SimpleNudgeTriggerType.NONE
                // For these types, data stays an untyped JsonElement and is null when the key is
                // absent.
                val data = jsonObject["data"]
                TriggerConfig.Simple(SimpleTriggerConfig(type, conditions, data))
            }
            else -> throw IllegalArgumentException("Unknown trigger type: $typeStr")
        }
    }

    override fun serialize(encoder: Encoder, value: TriggerConfig) {
        // The same Json-only restriction applies as in deserialize.
        val jsonEncoder = encoder as JsonEncoder
        val jsonObject = when (value) {
            is TriggerConfig.Simple -> buildJsonObject {
                // Lowercasing the enum name gives a string that the case-insensitive lookup in
                // deserialize matches back to the same constant.
                put("type", value.config.type.name.lowercase())
                put("conditions", Json.encodeToJsonElement(ListSerializer(ListSerializer(JsonElement.serializer())), value.config.conditions))
                // The key is left out when data is null, and deserialize reads an absent key back
                // as null.
                value.config.data?.let { put("data", it) }
            }
            is TriggerConfig.Event -> buildJsonObject {
                // Each typed branch writes the literal type string that deserialize maps back to
                // this same subtype.
                put("type", "analytics_event")
                put("data", triggerConfigJson.encodeToJsonElement(EventData.serializer(), value.config.data))
                put("conditions", triggerConfigJson.encodeToJsonElement(ListSerializer(ListSerializer(JsonElement.serializer())), value.config.conditions))
            }
            is TriggerConfig.ElementAppeared -> buildJsonObject {
                put("type", "element_appeared")
                put("data", triggerConfigJson.encodeToJsonElement(ElementAppearedData.serializer(), value.config.data))
                put("conditions", triggerConfigJson.encodeToJsonElement(ListSerializer(ListSerializer(JsonElement.serializer())), value.config.conditions))
            }
            is TriggerConfig.ElementClicked -> buildJsonObject {
                put("type", "element_clicked")
                put("data", triggerConfigJson.encodeToJsonElement(ElementClickedData.serializer(), value.config.data))
                put("conditions", triggerConfigJson.encodeToJsonElement(ListSerializer(ListSerializer(JsonElement.serializer())), value.config.conditions))
            }
            is TriggerConfig.AfterTime -> buildJsonObject {
                put("type", "after_time")
                put("data", triggerConfigJson.encodeToJsonElement(AfterTimeData.serializer(), value.config.data))
                put("conditions", triggerConfigJson.encodeToJsonElement(ListSerializer(ListSerializer(JsonElement.serializer())), value.config.conditions))
            }
        }
        // Emits the built object as a single JSON element, mirroring decodeJsonElement in
        // deserialize.
        jsonEncoder.encodeJsonElement(jsonObject)
    }
}
