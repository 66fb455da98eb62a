/*
 * Pairs a view-data key with an optional alert response, serialized by Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GovernmentIssuedAlertViewData(
    override val key: String,
    val response: GovernmentIssuedAlertInstanceData?,
) : ViewData
