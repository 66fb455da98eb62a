/*
 * Stand-in for the MoEngage SDK's ClickData (not served): the campaign of a clicked in-app
 * message.
 */
package com.moengage.inapp.model

data class ClickData(val campaignData: CampaignData)
