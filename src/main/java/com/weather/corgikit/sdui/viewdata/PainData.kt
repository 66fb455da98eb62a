/*
 * Three lists of nullable Ints, each empty when not supplied, so none is ever null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PainData(
    val riskLevel: List<Int?> = emptyList(),
    val expirationTimeUtc: List<Int?> = emptyList(),
    val validTimeUtc: List<Int?> = emptyList(),
)
