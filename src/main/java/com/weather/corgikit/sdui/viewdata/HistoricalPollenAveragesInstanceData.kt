/*
 * Holds historical pollen averages decoded from JSON: per-month lists for total, tree, grass and
 * ragweed counts, each with a maximum and a peak month, over a start-to-end year range.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter; because every property and list element is nullable, absent
 * keys or null array entries decode as null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class HistoricalPollenAveragesInstanceData(
    val dataStartYear: String?,
    val dataEndYear: String?,
    val month: List<Int?>?,
    val monthName: List<String?>?,
    val totalPollenCountAvg: List<Double?>?,
    val totalPollenCountMax: Double?,
    val totalPollenPeakMonth: Int?,
    val treePollenCountAvg: List<Double?>?,
    val treePollenCountMax: Double?,
    val treePollenPeakMonth: Int?,
    val grassPollenCountAvg: List<Double?>?,
    val grassPollenCountMax: Double?,
    val grassPollenPeakMonth: Int?,
    val ragweedPollenCountAvg: List<Double?>?,
    val ragweedPollenCountMax: Double?,
    val ragweedPollenPeakMonth: Int?,
)
