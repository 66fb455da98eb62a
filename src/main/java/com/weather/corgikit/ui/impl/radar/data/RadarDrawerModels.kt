/*
 * Builds the radar drawer's UI models from the raw forecast and observation responses in a
 * RadarForecast: past and next 24-hour rain or snow totals, up to seven daily entries, and
 * fifteen-minute intervals. Each module stays wrapped in UiState. mapSuccess passes Loading and
 * Error through unchanged and transforms only Success data. Accumulation merges two sources, so
 * its state depends on both observations and hourly.
 */
package com.weather.corgikit.ui.impl.radar.data

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.ui.impl.UiState
import com.weather.util.datetime.DateParser
import java.text.DecimalFormat
import kotlinx.collections.immutable.toImmutableList

private const val ACCUMULATION_HOURS = 24
private const val DAILY_DAYS = 7
private const val SNOW = "snow"

/**
 * Always gives two decimal places, so 0.5 becomes "0.50". DecimalFormat uses the default locale's
 * symbols, so the decimal separator can vary.
 */
internal fun formatAccumulation(value: Double): String {
    return DecimalFormat("0.00").format(value)
}

/**
 * Partial data wins: if either source succeeded, the result is Success and the missing amount is
 * null. It is Loading only when both are loading and Error only when both failed. Mixed cases,
 * such as one Loading and one Error, fall through to Loading.
 */
internal fun RadarForecast.accumulation(): UiState<RadarAccumulationModel> {
    val currentPrecip = (observations as? UiState.Success)?.data?.toPastAccumulation()
    val nextPrecip = (hourly as? UiState.Success)?.data?.toNextAccumulation()

    return when {
        observations is UiState.Loading && hourly is UiState.Loading -> UiState.Loading
        observations is UiState.Error && hourly is UiState.Error -> UiState.Error()
        currentPrecip != null || nextPrecip != null -> {
            UiState.Success(RadarAccumulationModel(currentPrecip, nextPrecip))
        }
        else -> UiState.Loading
    }
}

internal fun RadarForecast.dailyModule(): UiState<RadarDailyModel> {
    return daily.mapSuccess(FifteenDayDailyForecast::toDailyModel)
}

internal fun RadarForecast.fifteenMinuteModule(): UiState<RadarFifteenMinuteModel> {
    return fifteenMinute.mapSuccess(FifteenMinuteForecast::toFifteenMinuteModel)
}

private inline fun <T, R> UiState<T>.mapSuccess(transform: (T) -> R): UiState<R> {
    return when (this) {
        is UiState.Success -> UiState.Success(transform(data))
        is UiState.Error -> this
        is UiState.Loading -> UiState.Loading
    }
}

internal fun FifteenDayDailyForecast.toDailyModel(): RadarDailyModel {
    // When no day has a day or night daypart, an empty list is returned without parsing any dates.
    val hasValidSegment = days.any { it.day != null || it.night != null }
    if (!hasValidSegment) {
        return RadarDailyModel(emptyList<RadarDailyDay>().toImmutableList())
    }
    return RadarDailyModel(
        days
            .asSequence()
            .mapNotNull { day -> day.toDailyDay() }
            .take(DAILY_DAYS)
            .toList()
            .toImmutableList(),
    )
}

private fun FifteenDayDailyForecast.Day.toDailyDay(): RadarDailyDay? {
    val time = DateParser.parseZonedFromISO(validTimeLocal) ?: return null
    // Fall back to the night daypart when the day part has no temperature
    val useDaypart = this.day?.temperature == null
    val forecast = if (useDaypart) night else day
    val isSnow = forecast?.precipType == SNOW
    // daypartName is set only when the night part is used. Accumulation uses qpfSnow for snow and qpf
    // otherwise, with missing values as 0.0, so qpfSnow 1.234 gives "1.23".
    return RadarDailyDay(
        validTime = time,
        daypartName = if (useDaypart) forecast?.daypartName else null,
        iconCode = forecast?.iconCode,
        phrase = forecast?.wxPhraseLong,
        isSnow = isSnow,
        formattedPrecip = formatAccumulation(if (isSnow) forecast?.qpfSnow ?: 0.0 else forecast?.qpf ?: 0.0),
    )
}

internal fun FifteenMinuteForecast.toFifteenMinuteModel(): RadarFifteenMinuteModel {
    return RadarFifteenMinuteModel(
        intervals
            .mapNotNull { interval ->
                DateParser.parseZonedFromISO(interval.validTimeLocal)?.let { zoned ->
                    RadarFifteenMinuteInterval(
                        time = zoned,
                        isOnTheHour = zoned.minute == 0,
                        temperature = interval.temperature?.toString(),
                        iconCode = interval.iconCode,
                        precipChance = interval.precipChance,
                    )
                }
            }
            .toImmutableList(),
    )
}

internal fun HourlyForecast360.toNextAccumulation(): RadarAccumulationAmount {
    // Covers at most the first 24 entries, or fewer if the forecast is shorter.
    val window = hours.take(ACCUMULATION_HOURS)
    // Each hour counts toward one total only: snow hours add qpfSnow, all others add qpf, so a
    // snow hour's qpf is ignored.
    val rain = window.filter { it.precipType != SNOW }.sumOf { it.qpf ?: 0.0 }
    val snow = window.filter { it.precipType == SNOW }.sumOf { it.qpfSnow ?: 0.0 }

    // Any positive snow selects the snow key, even when rain is larger, so rain 3.0 with snow 0.1
    // gives snowNext24Hrs.
    return RadarAccumulationAmount(
        rain = rain,
        snow = snow,
        labelKey = if (snow > 0) "Maps:snowNext24Hrs" else "Maps:rainNext24Hrs",
    )
}

internal fun CurrentObservations.toPastAccumulation(): RadarAccumulationAmount {
    // Missing readings count as zero, and a positive snow24Hour selects the snow key.
    val pastRain = precip24Hour ?: 0.0
    val pastSnow = snow24Hour ?: 0.0

    return RadarAccumulationAmount(
        rain = pastRain,
        snow = pastSnow,
        labelKey = if (pastSnow > 0) "Maps:snowPast24Hrs" else "Maps:rainPast24Hrs",
    )
}
