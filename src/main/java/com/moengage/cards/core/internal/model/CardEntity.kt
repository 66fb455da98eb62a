/*
 * Plain holder of one card's state, pairing a numeric id with the card id, its campaign payload
 * JSON, display flags and priority; it is not a data class, so equality stays by object identity.
 */
package com.moengage.cards.core.internal.model

import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.VisibilityStatus
import kotlinx.serialization.json.JsonObject

internal class CardEntity(
    val id: Long,
    val cardId: String,
    val visibilityStatus: VisibilityStatus,
    val category: String,
    val lastUpdatedTime: Long,
    val campaignPayload: JsonObject,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val isNewCard: Boolean,
    val isDeleted: Boolean,
    val priority: Int,
) {
    /**
     * Written by hand in place of the data class toString, it prints every constructor property,
     * including the full payload JSON.
     */
    override fun toString(): String {
        return "CardEntity(id=$id, cardId='$cardId', visibilityStatus=$visibilityStatus, " +
            "category='$category', lastUpdatedTime=$lastUpdatedTime, campaignPayload=$campaignPayload, " +
            "isPinned=$isPinned, campaignState=$campaignState, deletionTime=$deletionTime, " +
            "isNewCard=$isNewCard, isDeleted=$isDeleted, priority=$priority)"
    }
}
