/*
 * Groups four required health payloads, read and written by its Moshi adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiveDayCognitiveHealthForecastInstanceData(
    val allergies: AllergiesData,
    val coldAndFlu: ColdAndFluData,
    val migraine: MigraineData,
    val pain: PainData
)
