/*
 * Holds three integer lists for allergy data, each defaulting to empty; Moshi builds its adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllergiesData(
    val riskLevel: List<Int> = listOf(),
    val expirationTimeUtc: List<Int> = listOf(),
    val validTimeUtc: List<Int> = listOf(),
)
