/*
 * Pairs dry-skin metadata with its 12-hour index data; both are required.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FifteenDayDrySkinInstanceData(
    val metadata: FifteenDayDrySkinMetaData,
    val drySkinIndex12hour: DrySkinIndex12hourData,
)
