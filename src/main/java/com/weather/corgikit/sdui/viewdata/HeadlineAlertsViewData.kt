package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * key is required; response may be null, which makes toHeadlineAlerts return null.
 */
data class HeadlineAlertsViewData(
    override val key: String,
    val response: HeadlineAlertsInstanceData?
) : ViewData

/**
 * Whether the alerts have come for the viewed place at latLng ("lat,lon"). The view data carries no
 * place of its own, so any loaded data counts once a place is viewed; null (not loaded) never does.
 */
fun HeadlineAlertsViewData?.isForPlace(latLng: String?): Boolean = this != null && latLng != null
