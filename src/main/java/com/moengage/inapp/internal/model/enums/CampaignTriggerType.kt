/*
 * Enumerates the kinds of trigger on which a campaign can be shown.
 */
package com.moengage.inapp.internal.model.enums

internal enum class CampaignTriggerType {

    SCREEN_LOAD,
    SESSION_START,
    CUSTOM_EVENT,
    SHOW_PREVIEW
}
