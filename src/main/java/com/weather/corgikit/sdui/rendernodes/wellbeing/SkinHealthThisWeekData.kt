package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

/**
 * data class representing the weekly skin health presentation data.
 */
@JsonClass(generateAdapter = true)
data class SkinHealthThisWeekData(
    val qualifier: String,
    val riskLevel: Int,
    val riskLevelDescription: String?,
)
