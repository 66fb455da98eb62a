/*
 * Pairs a string key with a health-risk response object; Moshi generates its adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthRiskLevelViewData(
    override val key: String,
    val response: HealthRiskLevelInstanceData,
) : ViewData
