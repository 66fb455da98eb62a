/*
 * Holds lists of integer risk levels, expiration times and valid times, each empty by default.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigraineData(
    val riskLevel: List<Int> = listOf(),
    val expirationTimeUtc: List<Int> = listOf(),
    val validTimeUtc: List<Int> = listOf()
)
