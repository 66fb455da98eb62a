/*
 * Holds three alert treatment strings, which must be non-null, and the highest current alert,
 * which may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GovernmentIssuedAlertInstanceData(
    val alertIconTreatment: String,
    val navbarAlertTreatment: String,
    val ctaAlertTreatment: String,
    val highestCurrentAlert: Alert?,
)
