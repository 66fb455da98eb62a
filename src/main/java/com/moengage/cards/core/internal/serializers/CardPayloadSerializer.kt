/*
 * Decodes a card payload from a JSON object by reading its keys directly rather than through
 * generated field decoding. The id and display controls must be present and non-null, while a
 * missing user activity falls back to a state with first-seen time -1. The nested user activity
 * and display control objects are decoded with the shared default JSON serializer. The decoded
 * card keeps the full source object alongside the parsed fields.
 */
package com.moengage.cards.core.internal.serializers

import com.moengage.cards.core.internal.model.CardPayload
import com.moengage.cards.core.internal.model.GlobalCampaignState
import com.moengage.cards.core.model.DisplayControl
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Custom serializer for CardPayload that defaults userActivity
 * to a default GlobalCampaignState when the "user_activity" key is absent.
 */
object CardPayloadSerializer : KSerializer<CardPayload> {

    /**
     * Deserialize reads raw JSON keys directly, so these element names only describe the shape and
     * must match the keys looked up below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CardPayload") {
        element<String>("id")
        element<GlobalCampaignState>("user_activity")
        element<DisplayControl>("display_controls")
    }

    override fun serialize(encoder: Encoder, value: CardPayload) {
        // Encoding is a no-op; only decoding is supported.
    }

    override fun deserialize(decoder: Decoder): CardPayload {
        // Only a JSON decoder exposes the whole element tree that the key checks below need.
        val jsonDecoder = decoder as? JsonDecoder
            ?: error("CardPayloadSerializer can only be used with JSON")

        val element = jsonDecoder.decodeJsonElement()
        // A payload that is an array or a primitive fails this cast with a ClassCastException.
        val jsonObject = element as JsonObject

        // Absence and null are handled differently here: {"id":"a",...} with no user_activity gets
        // firstSeenTime -1, but "user_activity":null throws.
        val userActivity = if (jsonObject.containsKey("user_activity")) {
            val userActivityElement = jsonObject["user_activity"]
            if (userActivityElement == null || userActivityElement is JsonNull) {
                throw NullPointerException("null cannot be cast to non-null type kotlinx.serialization.json.JsonObject")
            }
            getDefaultJsonSerializer().decodeFromJsonElement<GlobalCampaignState>(userActivityElement.jsonObject)
        } else {
            GlobalCampaignState(firstSeenTime = -1L)
        }

        if (!jsonObject.containsKey("id")) {
            throw IllegalArgumentException("Key 'id' is missing in JsonObject.")
        }
        val idElement = jsonObject["id"]
        if (idElement == null || idElement is JsonNull) {
            throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        }
        // Content returns the primitive's text, so "id":5 yields the string "5".
        val id = idElement.jsonPrimitive.content

        if (!jsonObject.containsKey("display_controls")) {
            throw IllegalArgumentException("Key 'display_controls' is missing in JsonObject.")
        }
        val displayControlElement = jsonObject["display_controls"]
        if (displayControlElement == null || displayControlElement is JsonNull) {
            throw NullPointerException("null cannot be cast to non-null type kotlinx.serialization.json.JsonObject")
        }
        val displayControl = getDefaultJsonSerializer()
            .decodeFromJsonElement<DisplayControl>(displayControlElement.jsonObject)

        // The whole source object is passed along, including keys not parsed here.
        return CardPayload(
            id = id,
            userActivityState = userActivity,
            displayControl = displayControl,
            jsonObject = jsonObject
        )
    }
}
