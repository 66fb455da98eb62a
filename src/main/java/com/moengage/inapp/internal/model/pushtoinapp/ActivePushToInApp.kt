package com.moengage.inapp.internal.model.pushtoinapp

import com.moengage.inapp.model.enums.InAppPosition

data class ActivePushToInApp(

    // String: Campaign id of the active in-app
    val campaignId: String,

    // String: Template type of the active in-app
    val templateType: String,

    // InAppPosition?: Position of the active in-app
    private val position: InAppPosition?,

    // String?: Source push campaign id that triggered the active in-app, if any
    private val sourcePushCampaignId: String? = null,
) {

    /**
     * Exact, case-sensitive match, so "pop_up" does not count.
     */
    private fun isFullScreenOrPopup(type: String) = (type == "POP_UP" || type == "FULL_SCREEN")

    // Current and incoming in-apps are both full screen or pop-up
    // OR
    // Neither is full screen or pop-up and both have the same non-null position
    fun conflictsWith(
        incomingCampaignTemplateType: String,
        incomingCampaignPosition: InAppPosition?,
    ): Boolean {
        val currentIsFullScreenOrPopup = isFullScreenOrPopup(templateType)
        val incomingIsFullScreenOrPopup = isFullScreenOrPopup(incomingCampaignTemplateType)

        if (currentIsFullScreenOrPopup && incomingIsFullScreenOrPopup) {
            return true
        }
        if (!currentIsFullScreenOrPopup && !incomingIsFullScreenOrPopup) {
            // A null current position never conflicts, even when the incoming position is also
            // null.
            return position != null && position == incomingCampaignPosition
        }
        // A full-screen or pop-up never conflicts with any other template, whatever the positions.
        return false
    }
}
