/*
 * Converts CampaignState to and from JSON using the same five keys, and supplies a fixed default
 * SyncInterval.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.SyncInterval
import com.moengage.cards.core.model.CampaignState
import org.json.JSONObject

internal fun campaignStateFromJson(stateJson: JSONObject?): CampaignState {
    // A null object yields a fresh state: zero counts, not clicked, and -1 for firstReceived and
    // firstSeen.
    if (stateJson == null) {
        return CampaignState(0, false, -1, -1, 0)
    }
    // getLong and getBoolean throw JSONException when a key is absent or of the wrong type, so
    // partial JSON is rejected rather than defaulted.
    val localShowCount = stateJson.getLong("localShowCount")
    val isClicked = stateJson.getBoolean("isClicked")
    val firstReceived = stateJson.getLong("firstReceived")
    val firstSeen = stateJson.getLong("firstSeen")
    val totalShowCount = stateJson.getLong("totalShowCount")
    return CampaignState(localShowCount, isClicked, firstReceived, firstSeen, totalShowCount)
}

internal fun campaignStateToJson(campaignState: CampaignState): JSONObject = JSONObject()
    .put("localShowCount", campaignState.localShowCount)
    .put("isClicked", campaignState.isClicked)
    .put("firstReceived", campaignState.firstReceived)
    .put("firstSeen", campaignState.firstSeen)
    .put("totalShowCount", campaignState.totalShowCount)

/**
 * Builds a new SyncInterval with the same five fixed values on every call.
 */
internal fun defaultSyncInterval(): SyncInterval =
    SyncInterval(
        2700L,
        300L,
        5L,
        0,
        0
    )
