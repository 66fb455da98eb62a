package com.moengage.inapp.result

import com.moengage.inapp.model.enums.InAppType

/**
 * Represents the result after an In-App message is dispatched to be shown to the end user.
 *
 * @property campaignName The name of the campaign associated with the in-app message.
 * @property campaignId The unique identifier of the campaign associated with the in-app message.
 * @property inAppType The type of the in-app message.
 */
public class ShowInAppResult(
    private val campaignName: String,
    private val campaignId: String,
    private val inAppType: InAppType,
) {

    /**
     * Two results are equal when name, id and type all match, so results built separately for the
     * same campaign compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowInAppResult) return false
        if (campaignName != other.campaignName) return false
        if (campaignId != other.campaignId) return false
        return other.inAppType == inAppType
    }

    /**
     * This hashes exactly the fields that equals compares, so equal results share a hash and
     * behave correctly in sets and maps.
     */
    override fun hashCode(): Int {
        var result = campaignName.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + inAppType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowInAppResult(campaignName=$campaignName, campaignId=$campaignId, " +
            "inAppType=$inAppType)"
    }
}
