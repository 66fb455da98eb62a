/*
 * Holds one probabilistic snowfall forecast instance read from JSON by a Moshi adapter. Only
 * isAligned is non-nullable, so every other property is null when its key is absent or carries a
 * JSON null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProbabilisticSnowfallForecastInstanceData(
    val bins: Bins?,
    val expirationTimeUtc: Long?,
    val insightTranslationKey: String?,
    val isAligned: Boolean,
    val isToday: Boolean?,
    val nextHours: NextHours?,
    val percentile: Percentile?,
    val qpfSnow: Double?,
    val snowProbabilisticCalculatedValue: Int?,
    val snowProbabilisticExceedThresholds: SnowProbabilisticExceedThresholds?,
    val snowRange: String?,
    val timeSpanName: Int?,
    val validTimeLocal: String?,
    val validTimeUtc: Long?
)
