/*
 * Groups four lists for one breathing index instance; only breathingCategory is non-null, and the
 * other three may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericDayBreathingIndexInstanceData(
    var dayPartName: List<BreathingCategoryDescription>?,
    val breathingIndex: List<BreathingIndex>?,
    val breathingCategory: List<BreathingCategoryDescription>,
    val fcstValidLocal: List<BreathingCategoryDates>?
)
