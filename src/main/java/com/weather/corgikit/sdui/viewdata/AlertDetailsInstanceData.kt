/*
 * Holds three required treatment strings plus an optional detail key and details, readable by
 * Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertDetailsInstanceData(
    val alertIconTreatment: String,
    val navbarAlertTreatment: String,
    val ctaAlertTreatment: String,
    val detailKey: String?,
    val details: Details?
)
