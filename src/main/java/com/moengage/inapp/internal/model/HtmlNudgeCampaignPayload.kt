/*
 * Holds an HTML nudge in-app: the campaign data, HTML assets and markup passed to
 * HtmlCampaignPayload, plus its screen position, nudge style and a container id. toString wraps
 * the parent's output and appends those three fields.
 */
package com.moengage.inapp.internal.model

import androidx.annotation.RestrictTo
import com.moengage.inapp.internal.model.style.HtmlNudgeStyle
import com.moengage.inapp.model.enums.InAppPosition

/**
 * Payload of an HTML nudge in-app.
 * Adds the position, style and container id to the data held by [HtmlCampaignPayload].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class HtmlNudgeCampaignPayload(
    campaignPayload: CampaignPayload,
    htmlAssets: HtmlMeta?,
    htmlPayload: String,
    val position: InAppPosition,
    val htmlNudgeStyle: HtmlNudgeStyle,
     val containerId: Int,
) : HtmlCampaignPayload(campaignPayload, htmlAssets, htmlPayload) {
    override fun toString(): String {
        return "HtmlNudgeCampaignPayload(${super.toString()}, " +
                "position=$position, " +
                "htmlNudgeStyle=$htmlNudgeStyle, " +
                "containerId=$containerId)"
    }
}
