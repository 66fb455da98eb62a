/*
 * A card as parsed from a campaign, holding its id, global state, display control and raw payload
 * JSON, and encoded and decoded through CardPayloadSerializer instead of generated serialization.
 * Equality and hashing are written by hand over all four fields, so two payloads with equal
 * content match in sets and map keys.
 */
package com.moengage.cards.core.internal.model

import com.moengage.cards.core.internal.serializers.CardPayloadSerializer
import com.moengage.cards.core.model.DisplayControl
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = CardPayloadSerializer::class)
internal class CardPayload(
    val cardId: String,
    val globalCampaignState: GlobalCampaignState,
    val displayControl: DisplayControl,
    val campaignPayload: JsonObject,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardPayload) return false

        if (cardId != other.cardId) return false
        if (globalCampaignState != other.globalCampaignState) return false
        if (displayControl != other.displayControl) return false
        if (campaignPayload != other.campaignPayload) return false

        return true
    }

    /**
     * Combines the field hashes with the usual 31 multiplier, in the same field order as equals,
     * so equal objects always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + globalCampaignState.hashCode()
        result = 31 * result + displayControl.hashCode()
        result = 31 * result + campaignPayload.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardPayload(cardId=$cardId, globalCampaignState=$globalCampaignState, " +
            "displayControl=$displayControl, campaignPayload=$campaignPayload)"
    }
}
