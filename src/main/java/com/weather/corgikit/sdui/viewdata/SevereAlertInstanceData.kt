/*
 * Severe-alert entry whose place fields default to null; severityLevel must be passed.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SevereAlertInstanceData(
    val placeId: String? = null,
    val geocode: String? = null,
    val severityLevel: String?,
)
