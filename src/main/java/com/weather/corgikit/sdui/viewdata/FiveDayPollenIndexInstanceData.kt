/*
 * Pairs a pollen response's required metadata block with its twelve-hour forecast payload.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiveDayPollenIndexInstanceData(
    val metadata: FiveDayPollenIndexMetaData,
    val pollenForecast12hour: PollenForecast12hourData,
)
