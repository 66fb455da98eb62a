/*
 * Holds historical daily forecast values as one list per field, which Moshi builds from JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * The generated adapter leaves the empty-list default for any absent key, but an explicit JSON
 * null makes that property null. Elements can also be null, so callers must check both the list
 * and each entry.
 */
@JsonClass(generateAdapter = true)
data class HistoricalDailyForecastInstanceData(
    public val dayOfWeek: List<String?>? = emptyList(),
    public val iconCodeDay: List<Int?>? = emptyList(),
    public val iconCodeExtendDay: List<Int?>? = emptyList(),
    public val iconCodeExtendNight: List<Int?>? = emptyList(),
    public val precip24Hour: List<Float?>? = emptyList(),
    public val rain24Hour: List<Float?>? = emptyList(),
    public val snow24Hour: List<Float?>? = emptyList(),
    public val temperatureMax: List<Int?>? = emptyList(),
    public val temperatureMin: List<Int?>? = emptyList(),
    public val uvIndex: List<Int?>? = emptyList(),
    public val validTimeLocal: List<DateISO8601?>? = emptyList(),
    public val validTimeUtc: List<Long?>? = emptyList(),
    public val wxPhraseLongDay: List<String?>? = emptyList(),
    public val wxPhraseLongNight: List<String?>? = emptyList(),
)
