/*
 * Holds a nullable winter box title, three nullable lists of nullable strings and a nullable
 * integer timeframe, read and written through its Moshi JSON adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class WinterInsightSupplement(
    val winterBoxTitle: String?,
    val winterBoxKey: ImmutableList<String?>?,
    val winterBoxValue: ImmutableList<String?>?,
    val winterBoxLabel: ImmutableList<String?>?,
    val winterBoxTimeframe: Int?,
)
