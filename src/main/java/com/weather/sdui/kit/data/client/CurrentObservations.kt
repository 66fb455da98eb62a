/*
 * Converts a transport record whose fields are all nullable into a client-side model with non-null
 * required fields, and wraps the outcome in a DataState. The from function checks in a fixed
 * order. It first null-checks the thirty required fields, then range-checks five integer fields,
 * and only then builds the model. Any failure returns at once as a single ValidationFailed naming
 * one field, so a caller never sees more than one problem per call. The optional trailing fields
 * are copied through without any checks.
 */
package com.weather.sdui.kit.data.client

import com.weather.sdui.kit.DataState
import com.weather.sdui.kit.data.viewdata.CurrentObservationsViewData
import kotlin.ranges.IntRange

/**
 * Client-side current weather conditions.
 */
data class CurrentObservations(
    val cloudCoverPhrase: String,
    val dayOfWeek: String,
    val dayOrNight: String,
    val expirationTimeUtc: Int,
    val iconCode: Int,
    val iconCodeExtend: Int,
    val pressureAltimeter: Double,
    val pressureChange: Double,
    val pressureMeanSeaLevel: Double,
    val pressureTendencyCode: Int,
    val pressureTendencyTrend: String,
    val relativeHumidity: Int,
    val temperature: Int,
    val temperatureChange24Hour: Int,
    val temperatureDewPoint: Int,
    val temperatureFeelsLike: Int,
    val temperatureHeatIndex: Int,
    val temperatureMax24Hour: Int,
    val temperatureMaxSince7Am: Int,
    val temperatureMin24Hour: Int,
    val temperatureWindChill: Int,
    val uvDescription: String,
    val uvIndex: Int,
    val validTimeLocal: String,
    val validTimeUtc: Int,
    val visibility: Double,
    val windDirection: Int,
    val windDirectionCardinal: String,
    val windSpeed: Int,
    val wxPhraseLong: String,
    val cloudCeiling: Int? = null,
    val obsQualifierCode: String? = null,
    val obsQualifierSeverity: Int? = null,
    val precip1Hour: Double? = null,
    val precip6Hour: Double? = null,
    val precip24Hour: Double? = null,
    val snow1Hour: Double? = null,
    val snow6Hour: Double? = null,
    val snow24Hour: Double? = null,
    val sunriseTimeLocal: String? = null,
    val sunriseTimeUtc: Int? = null,
    val sunsetTimeLocal: String? = null,
    val sunsetTimeUtc: Int? = null,
    val windGust: Int? = null,
    val wxPhraseMedium: String? = null,
    val wxPhraseShort: String? = null
) : SduiClientData {
    // Holds the inclusive bounds and the two failure builders that from uses, so every check
    // reports failures in the same shape.
    companion object {
        /**
         * Kotlin ranges are inclusive at both ends, so 100 passes and 101 fails.
         */
        private val RELATIVE_HUMIDITY_RANGE = 0..100
        /**
         * Only iconCode is checked against this range. iconCodeExtend is required but accepts any
         * Int.
         */
        private val ICON_CODE_RANGE = 0..47
        /**
         * Admits exactly five codes, 0 through 4, so 5 or -1 is rejected.
         */
        private val PRESSURE_TENDENCY_CODE_RANGE = 0..4
        /**
         * The lower bound is negative, so -2 passes while -3 fails, and 16 is the largest accepted
         * value.
         */
        private val UV_INDEX_RANGE = -2..16
        /**
         * Both 0 and 360 are accepted. A value such as 361 or -1 is rejected rather than wrapped
         * around.
         */
        private val WIND_DIRECTION_RANGE = 0..360

        /**
         * The message is the same for every field, so the field name is the only thing that tells
         * one missing-value failure from another.
         */
        private fun missing(field: String): DataState.ValidationFailed =
            DataState.ValidationFailed(field, "required field is null")

        /**
         * The message uses IntRange's string form, so a humidity of 150 yields "value 150 out of
         * range 0..100".
         */
        private fun outOfRange(field: String, value: Int, allowed: IntRange): DataState.ValidationFailed =
            DataState.ValidationFailed(field, "value $value out of range $allowed")

        /**
         * Builds from view data, checking that required fields are present and that ranged values
         * lie within their bounds; any failure is reported as [DataState.ValidationFailed].
         */
        internal fun from(transport: CurrentObservationsViewData): DataState<CurrentObservations> {
            // Each elvis return exits from on the first null. When several fields are null, the
            // earliest in this sequence is the one reported, so reordering these lines changes
            // which field callers see. Each local is a non-null type from here on.
            val cloudCoverPhrase = transport.cloudCoverPhrase ?: return missing("cloudCoverPhrase")
            val dayOfWeek = transport.dayOfWeek ?: return missing("dayOfWeek")
            val dayOrNight = transport.dayOrNight ?: return missing("dayOrNight")
            val expirationTimeUtc = transport.expirationTimeUtc ?: return missing("expirationTimeUtc")
            val iconCode = transport.iconCode ?: return missing("iconCode")
            val iconCodeExtend = transport.iconCodeExtend ?: return missing("iconCodeExtend")
            // Double fields are only null-checked here. None of the pressure or visibility values
            // has a bound.
            val pressureAltimeter = transport.pressureAltimeter ?: return missing("pressureAltimeter")
            val pressureChange = transport.pressureChange ?: return missing("pressureChange")
            val pressureMeanSeaLevel = transport.pressureMeanSeaLevel ?: return missing("pressureMeanSeaLevel")
            val pressureTendencyCode = transport.pressureTendencyCode ?: return missing("pressureTendencyCode")
            val pressureTendencyTrend = transport.pressureTendencyTrend ?: return missing("pressureTendencyTrend")
            val relativeHumidity = transport.relativeHumidity ?: return missing("relativeHumidity")
            // The temperature fields below are null-checked only. Any Int value, including
            // negatives, is accepted.
            val temperature = transport.temperature ?: return missing("temperature")
            val temperatureChange24Hour = transport.temperatureChange24Hour ?: return missing("temperatureChange24Hour")
            val temperatureDewPoint = transport.temperatureDewPoint ?: return missing("temperatureDewPoint")
            val temperatureFeelsLike = transport.temperatureFeelsLike ?: return missing("temperatureFeelsLike")
            val temperatureHeatIndex = transport.temperatureHeatIndex ?: return missing("temperatureHeatIndex")
            val temperatureMax24Hour = transport.temperatureMax24Hour ?: return missing("temperatureMax24Hour")
            val temperatureMaxSince7Am = transport.temperatureMaxSince7Am ?: return missing("temperatureMaxSince7Am")
            val temperatureMin24Hour = transport.temperatureMin24Hour ?: return missing("temperatureMin24Hour")
            val temperatureWindChill = transport.temperatureWindChill ?: return missing("temperatureWindChill")
            val uvDescription = transport.uvDescription ?: return missing("uvDescription")
            val uvIndex = transport.uvIndex ?: return missing("uvIndex")
            val validTimeLocal = transport.validTimeLocal ?: return missing("validTimeLocal")
            // This is the only time check, and it is a null check. expirationTimeUtc, validTimeUtc
            // and validTimeLocal are never compared with each other or with the current time.
            val validTimeUtc = transport.validTimeUtc ?: return missing("validTimeUtc")
            val visibility = transport.visibility ?: return missing("visibility")
            val windDirection = transport.windDirection ?: return missing("windDirection")
            val windDirectionCardinal = transport.windDirectionCardinal ?: return missing("windDirectionCardinal")
            val windSpeed = transport.windSpeed ?: return missing("windSpeed")
            // Once this line passes, all thirty required values are present, so the range checks
            // and the constructor below work on non-null values.
            val wxPhraseLong = transport.wxPhraseLong ?: return missing("wxPhraseLong")

            // Range checks start only after every null check has passed, so a missing field always
            // wins. For example, relativeHumidity 150 together with a null windSpeed reports
            // windSpeed as missing, not the humidity range.
            if (relativeHumidity !in RELATIVE_HUMIDITY_RANGE) return outOfRange("relativeHumidity", relativeHumidity, RELATIVE_HUMIDITY_RANGE)
            if (iconCode !in ICON_CODE_RANGE) return outOfRange("iconCode", iconCode, ICON_CODE_RANGE)
            // Like the null checks, these run top to bottom and stop at the first violation. An
            // input with both iconCode 50 and uvIndex 20 reports only iconCode.
            if (pressureTendencyCode !in PRESSURE_TENDENCY_CODE_RANGE) return outOfRange("pressureTendencyCode", pressureTendencyCode, PRESSURE_TENDENCY_CODE_RANGE)
            // uvDescription is not compared with uvIndex, so the phrase and the number can
            // disagree without failing.
            if (uvIndex !in UV_INDEX_RANGE) return outOfRange("uvIndex", uvIndex, UV_INDEX_RANGE)
            // windDirectionCardinal is not compared with windDirection, so a cardinal string that
            // does not match the degrees still passes.
            if (windDirection !in WIND_DIRECTION_RANGE) return outOfRange("windDirection", windDirection, WIND_DIRECTION_RANGE)

            // The required values come from the checked locals. The optional fields are read
            // straight from transport, so a null stays null. None of them is range-checked,
            // including windGust, cloudCeiling and obsQualifierSeverity.
            return DataState.Available(CurrentObservations(
                cloudCoverPhrase = cloudCoverPhrase,
                dayOfWeek = dayOfWeek,
                dayOrNight = dayOrNight,
                expirationTimeUtc = expirationTimeUtc,
                iconCode = iconCode,
                iconCodeExtend = iconCodeExtend,
                pressureAltimeter = pressureAltimeter,
                pressureChange = pressureChange,
                pressureMeanSeaLevel = pressureMeanSeaLevel,
                pressureTendencyCode = pressureTendencyCode,
                pressureTendencyTrend = pressureTendencyTrend,
                relativeHumidity = relativeHumidity,
                temperature = temperature,
                temperatureChange24Hour = temperatureChange24Hour,
                temperatureDewPoint = temperatureDewPoint,
                temperatureFeelsLike = temperatureFeelsLike,
                temperatureHeatIndex = temperatureHeatIndex,
                temperatureMax24Hour = temperatureMax24Hour,
                temperatureMaxSince7Am = temperatureMaxSince7Am,
                temperatureMin24Hour = temperatureMin24Hour,
                temperatureWindChill = temperatureWindChill,
                uvDescription = uvDescription,
                uvIndex = uvIndex,
                validTimeLocal = validTimeLocal,
                validTimeUtc = validTimeUtc,
                visibility = visibility,
                windDirection = windDirection,
                windDirectionCardinal = windDirectionCardinal,
                windSpeed = windSpeed,
                wxPhraseLong = wxPhraseLong,
                cloudCeiling = transport.cloudCeiling,
                obsQualifierCode = transport.obsQualifierCode,
                obsQualifierSeverity = transport.obsQualifierSeverity,
                precip1Hour = transport.precip1Hour,
                precip6Hour = transport.precip6Hour,
                precip24Hour = transport.precip24Hour,
                snow1Hour = transport.snow1Hour,
                snow6Hour = transport.snow6Hour,
                snow24Hour = transport.snow24Hour,
                sunriseTimeLocal = transport.sunriseTimeLocal,
                sunriseTimeUtc = transport.sunriseTimeUtc,
                sunsetTimeLocal = transport.sunsetTimeLocal,
                sunsetTimeUtc = transport.sunsetTimeUtc,
                windGust = transport.windGust,
                wxPhraseMedium = transport.wxPhraseMedium,
                wxPhraseShort = transport.wxPhraseShort,
            ))
        }
    }
}
