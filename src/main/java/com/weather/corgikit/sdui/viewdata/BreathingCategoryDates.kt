/*
 * Pairs optional day and night ISO 8601 dates for a breathing category.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class BreathingCategoryDates(val day: DateISO8601?, val night: DateISO8601?)
