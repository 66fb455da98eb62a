/*
 * The MoEngage cards SDK's MetaData (the SDK's cards module is held here in part; this class was
 * missing): a card's campaign state, display rules, pinning and the campaign's own key-value data
 * and payload.
 */
package com.moengage.cards.core.model

import org.json.JSONObject

internal class MetaData(
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val displayControl: DisplayControl,
    val metaData: Map<String, Any>,
    var isNewCard: Boolean,
    val updatedTime: Long,
    val campaignPayload: JSONObject,
) {
    override fun toString(): String =
        "MetaData(isPinned=$isPinned, campaignState=$campaignState, deletionTime=$deletionTime, " +
            "displayControl=$displayControl, metaData=$metaData, isNewCard=$isNewCard, " +
            "updatedTime=$updatedTime, campaignPayload=$campaignPayload)"
}
