/*
 * Holds one day's weather summary as decoded from JSON through kotlinx.serialization, carrying
 * each measurement in both imperial and metric units side by side with no conversion between them.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes, and callers
 * must handle null for each value. The SerialName strings repeat the property names, which keeps
 * the JSON keys fixed if a property is renamed. Metric snow is in centimeters, while metric
 * precipitation and rain are in millimeters.
 */
@Serializable
data class TimelineYesterdaySummaryDto(
    @SerialName("validTimeLocal") val validTimeLocal: String? = null,
    @SerialName("dayOfWeek") val dayOfWeek: String? = null,
    @SerialName("temperatureMaxFahrenheit") val temperatureMaxFahrenheit: Double? = null,
    @SerialName("temperatureMaxCelsius") val temperatureMaxCelsius: Double? = null,
    @SerialName("temperatureMinFahrenheit") val temperatureMinFahrenheit: Double? = null,
    @SerialName("temperatureMinCelsius") val temperatureMinCelsius: Double? = null,
    @SerialName("dayIconCode") val dayIconCode: Int? = null,
    @SerialName("nightIconCode") val nightIconCode: Int? = null,
    @SerialName("dayIconCodeExtend") val dayIconCodeExtend: Int? = null,
    @SerialName("nightIconCodeExtend") val nightIconCodeExtend: Int? = null,
    @SerialName("precip24HourInches") val precip24HourInches: Double? = null,
    @SerialName("precip24HourMillimeters") val precip24HourMillimeters: Double? = null,
    @SerialName("rain24HourInches") val rain24HourInches: Double? = null,
    @SerialName("rain24HourMillimeters") val rain24HourMillimeters: Double? = null,
    @SerialName("snow24HourInches") val snow24HourInches: Double? = null,
    @SerialName("snow24HourCentimeters") val snow24HourCentimeters: Double? = null,
    @SerialName("dayWxPhraseLong") val dayWxPhraseLong: String? = null,
    @SerialName("nightWxPhraseLong") val nightWxPhraseLong: String? = null,
)
