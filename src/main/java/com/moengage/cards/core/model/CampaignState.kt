/*
 * Mutable display state for one campaign: show counts, click flag and first-seen time can change,
 * while firstReceived stays fixed after construction.
 */
package com.moengage.cards.core.model

internal class CampaignState(
    var localShowCount: Long,
    var isClicked: Boolean,
    val firstReceived: Long,
    var firstSeen: Long,
    var totalShowCount: Long,
) {
    override fun toString(): String {
        return "CampaignState(localShowCount=$localShowCount, isClicked=$isClicked, firstReceived=$firstReceived, firstSeen=$firstSeen, totalShowCount=$totalShowCount)"
    }
}
