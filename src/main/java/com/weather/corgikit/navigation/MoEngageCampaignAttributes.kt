/*
 * Moshi model for the campaign channel and name keys; each is null when its key is absent.
 */
package com.weather.corgikit.navigation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoEngageCampaignAttributes(
  @Json(name = "moe_campaign_channel") val campaignChannel: String? = null,
  @Json(name = "moe_campaign_name") val campaignName: String? = null,
)
