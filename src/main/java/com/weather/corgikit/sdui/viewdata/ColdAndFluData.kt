/*
 * Holds three lists of nullable Ints for cold and flu risk, each left empty when its JSON key is
 * absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ColdAndFluData(
    val riskLevel: List<Int?> = emptyList(),
    val expirationTimeUtc: List<Int?> = emptyList(),
    val validTimeUtc: List<Int?> = emptyList()
)
