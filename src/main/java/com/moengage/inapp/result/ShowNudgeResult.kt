package com.moengage.inapp.result

import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.inapp.model.enums.InAppType

/**
 * Represents the result after an In-App message is dispatched to be shown to the end user.
 *
 * @property campaignName The name of the campaign associated with the in-app nudge.
 * @property campaignId The unique identifier of the campaign associated with the in-app nudge.
 * @property inAppType The type of the in-app nudge.
 * @property position The position of the in-app nudge.
 *
 */
public class ShowNudgeResult(
    private val campaignName: String,
    private val campaignId: String,
    private val inAppType: InAppType,
    private val position: InAppPosition,
) {

    /**
     * Position is part of equality, so the same campaign and type shown at a different position is
     * a different result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowNudgeResult) return false
        if (campaignName != other.campaignName) return false
        if (campaignId != other.campaignId) return false
        if (inAppType != other.inAppType) return false
        return position == other.position
    }

    /**
     * This must hash the same four fields that equals compares, each step folding in with 31;
     * dropping one here but not there breaks hash-based lookups.
     */
    override fun hashCode(): Int {
        var result = campaignName.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + inAppType.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowNudgeResult(campaignName=$campaignName, campaignId=$campaignId, " +
            "inAppType=$inAppType, position=$position)"
    }
}
