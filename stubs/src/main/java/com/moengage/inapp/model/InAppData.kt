/*
 * Stand-in for the MoEngage SDK's InAppData (not served): the campaign of an in-app message that
 * was shown or dismissed.
 */
package com.moengage.inapp.model

data class InAppData(val campaignData: CampaignData)
