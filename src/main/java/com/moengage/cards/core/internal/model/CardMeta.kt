/*
 * Plain holder of a card's metadata: campaign state, display control, pin and new flags,
 * timestamps and a free-form metaData map beside the raw campaign payload JSON, compared by object
 * identity.
 */
package com.moengage.cards.core.internal.model

import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.DisplayControl
import kotlinx.serialization.json.JsonObject

internal class CardMeta(
    val id: Long,
    val cardId: String,
    val category: String,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val displayControl: DisplayControl,
    val metaData: Map<String, Any>,
    val isNewCard: Boolean,
    val updatedTime: Long,
    val campaignPayload: JsonObject,
) {
    /**
     * Prints every property, including the whole metaData map and payload JSON, so the output can
     * be long.
     */
    override fun toString(): String {
        return "CardMeta(id=$id, cardId='$cardId', category='$category', isPinned=$isPinned, " +
            "campaignState=$campaignState, deletionTime=$deletionTime, displayControl=$displayControl, " +
            "metaData=$metaData, isNewCard=$isNewCard, updatedTime=$updatedTime, " +
            "campaignPayload=$campaignPayload)"
    }
}
