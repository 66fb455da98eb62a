/*
 * Carries one severe card's optional alert details and storm insight plus a required severeType,
 * which JSON reading rejects when it is absent or null.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.corgikit.sdui.viewdata.SevereStormInsightInstanceData

@JsonClass(generateAdapter = true)
data class SevereCardInfo(
    val alertDetails: AlertDetails?,
    val severeInsight: SevereStormInsightInstanceData?,
    val severeType: SevereType,
)
