package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonClass

/**
 * Holds the optional payload of each breathing sub-tab; both flu strains share one type.
 */
@JsonClass(generateAdapter = true)
data class SubTabs(
    val airQuality: AirQuality?,
    val pollen: Pollen?,
    val weather: Weather?,
    val fluStrainA: FluStrain?,
    val fluStrainB: FluStrain?,
)
