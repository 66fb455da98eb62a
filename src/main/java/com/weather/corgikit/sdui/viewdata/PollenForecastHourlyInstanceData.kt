/*
 * Moshi-serializable hourly pollen data made of nullable lists: a time series as Long UTC values
 * and local strings, then count, risk-text and index series for total, grass, tree and weed
 * pollen. The class itself does not tie the lists to one another by length or position.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollenForecastHourlyInstanceData(
    val validTimeUtc: kotlin.collections.List<kotlin.Long>?,
    val validTimeLocal: kotlin.collections.List<kotlin.String>?,
    val totalPollenCount: kotlin.collections.List<kotlin.Int>?,
    val totalPollenRisk: kotlin.collections.List<kotlin.String>?,
    val totalPollenIndex: kotlin.collections.List<kotlin.Int>?,
    val grassPollenCount: kotlin.collections.List<kotlin.Int>?,
    val grassPollenRisk: kotlin.collections.List<kotlin.String>?,
    val grassPollenIndex: kotlin.collections.List<kotlin.Int>?,
    val treePollenCount: kotlin.collections.List<kotlin.Int>?,
    val treePollenRisk: kotlin.collections.List<kotlin.String>?,
    val treePollenIndex: kotlin.collections.List<kotlin.Int>?,
    val weedPollenCount: kotlin.collections.List<kotlin.Int>?,
    val weedPollenRisk: kotlin.collections.List<kotlin.String>?,
    val weedPollenIndex: kotlin.collections.List<kotlin.Int>?
)
