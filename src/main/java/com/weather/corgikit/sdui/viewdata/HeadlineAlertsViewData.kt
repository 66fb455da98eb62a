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
