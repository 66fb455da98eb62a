/*
 * Describes, for kotlinx.serialization, the JSON shape of a probabilistic snowfall forecast: an
 * outer wrapper holding an optional timeSpan object whose fields are each lists of nullable
 * values. Every property has a default, so a payload missing a key still decodes, giving null for
 * the wrapper or empty lists inside.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wrapper field is nullable with a null default, so callers must handle an absent timeSpan
 * object.
 */
@Serializable
internal data class ProbabilisticSnowfallTimespanDto(
    val timeSpan: TimeSpanDto? = null,
) {
    @Serializable
    internal data class TimeSpanDto(
        val expirationTimeUtc: List<Long?> = emptyList(),
        val qpfSnow: List<Double?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdOne") val thresholdOne: List<Int?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdTwo") val thresholdTwo: List<Int?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdThree") val thresholdThree: List<Int?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdFour") val thresholdFour: List<Int?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdFive") val thresholdFive: List<Int?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdSix") val thresholdSix: List<Int?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdSeven") val thresholdSeven: List<Int?> = emptyList(),
        @SerialName("snowProbabilisticExceedThresholdEight") val thresholdEight: List<Int?> = emptyList(),
        val snow10thPercentile: List<Double?> = emptyList(),
        val snow90thPercentile: List<Double?> = emptyList(),
        val snowConfidence: List<Int?> = emptyList(),
        val snowRange: List<String?> = emptyList(),
        val timeSpan: List<Int?> = emptyList(),
        val timeSpanName: List<String?> = emptyList(),
        val validTimeLocal: List<String?> = emptyList(),
        val validTimeUtc: List<Long?> = emptyList(),
    )
}
