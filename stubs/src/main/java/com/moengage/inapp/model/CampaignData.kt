/*
 * Stand-in for the MoEngage SDK's in-app CampaignData (not served): the id and name of an in-app
 * campaign.
 */
package com.moengage.inapp.model

data class CampaignData(val campaignId: String, val campaignName: String)
