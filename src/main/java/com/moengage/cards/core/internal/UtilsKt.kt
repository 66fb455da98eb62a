/*
 * Helpers for cards: copying a card's category and meta data into event properties, and converting
 * per-image accessibility text between JSON and a map keyed by static image type. Both conversions
 * look up the JSON key of each image type in STATIC_IMAGES_KEYS_MAP, so a type without a key is
 * skipped in either direction.
 */
package com.moengage.cards.core.internal

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.cards.core.internal.repository.STATIC_IMAGES_KEYS_MAP
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.enums.CardStaticImageType
import com.moengage.core.Properties
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.content
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

private const val TAG = "CardsCore_4.0.1_Utils"

internal fun addMetaToEventProperties(card: Card, properties: Properties) {
    addMetaToEventProperties(card.metaData.metaData, card.category, properties)
}

internal fun addMetaToEventProperties(
    metadata: Map<String, Any>,
    category: String,
    properties: Properties,
) {
    // The category goes in first and the meta data entries follow in map order, one attribute per
    // entry.
    properties.addAttribute("moe_card_category", category)
    metadata.forEach { (key, value) ->
        properties.addAttribute(key, value)
    }
}

internal fun accessibilityDataFromJson(accessibilityJson: JsonObject):
        Map<CardStaticImageType, AccessibilityData> {
    return buildMap<CardStaticImageType, AccessibilityData> {
        // Iterates every image type, so the result only holds types that have both a key and a
        // usable text.
        CardStaticImageType.entries.forEach { imageType ->
            STATIC_IMAGES_KEYS_MAP[imageType]?.let { imageKey ->
                (accessibilityJson[imageKey] as? JsonObject)?.let { imageJson ->
                    if (imageJson.containsKey("text")) {
                        // Failures are caught per image type and logged, so one bad entry does not
                        // stop the others from being read.
                        try {
                            if (!imageJson.containsKey("text")) {
                                throw IllegalArgumentException("Key 'text' is missing in JsonObject.")
                            }
                            val textElement = imageJson["text"]
                            // a missing or JSON null value yields no text
                            val text = if (textElement != null && textElement !is JsonNull) {
                                // A text that is an object or array makes jsonPrimitive throw,
                                // which the catch below logs and skips.
                                textElement.jsonPrimitive.content
                            } else {
                                null
                            }
                            // Blank or missing texts add nothing, for example {"text": " "} yields
                            // no entry for that type.
                            if (!text.isNullOrBlank()) {
                                put(imageType, AccessibilityData(text))
                            }
                        } catch (e: Throwable) {
                            Logger.record(PlatformLogLevel.error, e) {
                                "$TAG accessibilityDataFromJson()"
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Writes each entry as an object holding its text under "text", the form accessibilityDataFromJson
 * reads back.
 */
internal fun accessibilityDataToJson(map: Map<CardStaticImageType, AccessibilityData>): JsonObject {
    return buildJsonObject {
        map.forEach { (imageType, accessibilityData) ->
            val imageKey = STATIC_IMAGES_KEYS_MAP[imageType]
            // Entries whose type has no JSON key are dropped silently.
            if (imageKey != null) {
                put(imageKey, buildJsonObject {
                    put("text", accessibilityData.contentDescription)
                })
            }
        }
    }
}
