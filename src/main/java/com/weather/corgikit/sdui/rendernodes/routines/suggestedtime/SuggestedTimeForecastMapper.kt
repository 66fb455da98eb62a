/*
 * Converts two forecast shapes into one ordered list of per-hour samples, and derives sunrise and
 * sunset markers from changes in the day flag between neighbouring samples. The first toSamples
 * reads parallel per-field arrays that share the valid-time index. The second walks per-hour
 * records. Both drop hours that lack a valid time. sunEvents takes samples in the order toSamples
 * produced them and keeps no state between calls.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.sdui.viewdata.HourlyForecastInstanceData

/**
 * Maps hourly forecast models into the internal `SuggestedTime` sample/event types.
 */
internal object SuggestedTimeForecastMapper {
    /**
     * Only an exact match with this flag counts as day; null or any other value makes isDay false.
     */
    private const val DAY_FLAG = "D"
    /**
     * Valid times arrive in seconds, so 1,700,000,000 s becomes 1,700,000,000,000 ms.
     */
    private const val MILLIS_PER_SECOND = 1_000L

    /**
     * Converts a `HourlyForecastInstanceData` into a list of internal hour samples.
     */
    fun toSamples(forecast: HourlyForecastInstanceData): List<SuggestedTimeHourSample> {
        // The valid-time array sets the loop length, and a null array gives an empty list. If
        // another array is shorter, getOrNull returns null for that field instead of throwing.
        val validTimeUtc = forecast.validTimeUtc.orEmpty()
        return buildList {
            for (index in validTimeUtc.indices) {
                // Skipping keeps the index unchanged, so each later sample still reads every field
                // from its own position in each array.
                val seconds = validTimeUtc[index] ?: continue
                add(
                    SuggestedTimeHourSample(
                        epochMillis = seconds * MILLIS_PER_SECOND,
                        isDay = forecast.dayOrNight.orEmpty().getOrNull(index) == DAY_FLAG,
                        iconCode = forecast.iconCode.orEmpty().getOrNull(index),
                        phrase = forecast.wxPhraseLong.orEmpty().getOrNull(index),
                        temperature = forecast.temperature.orEmpty().getOrNull(index),
                        feelsLike = forecast.temperatureFeelsLike.orEmpty().getOrNull(index),
                        precipChance = forecast.precipChance.orEmpty().getOrNull(index),
                        windSpeed = forecast.windSpeed.orEmpty().getOrNull(index),
                        windGust = forecast.windGust.orEmpty().getOrNull(index),
                        windDirectionCardinal = forecast.windDirectionCardinal.orEmpty().getOrNull(index),
                        humidity = forecast.relativeHumidity.orEmpty().getOrNull(index),
                        dewPoint = forecast.temperatureDewPoint.orEmpty().getOrNull(index),
                    ),
                )
            }
        }
    }

    /**
     * Converts a flagship `HourlyForecast360` model into a list of internal hour samples.
     */
    fun toSamples(forecast: HourlyForecast360): List<SuggestedTimeHourSample> =
        buildList {
            for (hour in forecast.hours) {
                // As with the array form, an hour with no valid time is dropped without affecting
                // the others.
                val seconds = hour.validTimeUtc ?: continue
                add(
                    SuggestedTimeHourSample(
                        epochMillis = seconds * MILLIS_PER_SECOND,
                        isDay = hour.dayOrNight == DAY_FLAG,
                        iconCode = hour.iconCode,
                        phrase = hour.wxPhraseLong,
                        temperature = hour.temperature,
                        feelsLike = hour.temperatureFeelsLike,
                        precipChance = hour.precipChance,
                        windSpeed = hour.windSpeed,
                        windGust = hour.windGust,
                        windDirectionCardinal = hour.windDirectionCardinal,
                        humidity = hour.relativeHumidity,
                        dewPoint = hour.temperatureDewPoint,
                    ),
                )
            }
        }

    /**
     * Detects sunrise/sunset transitions from a series of hourly samples.
     *
     * The returned events are placed at the first hour that exhibits the day/night transition.
     */
    fun sunEvents(samples: List<SuggestedTimeHourSample>): List<SuggestedTimeSunEvent> =
        buildList {
            // Starts at 1 so each sample is compared with the one before it. Lists of zero or one
            // sample yield no events.
            for (index in 1 until samples.size) {
                val prev = samples[index - 1]
                val curr = samples[index]
                // The event takes the time of the first hour on the new side. For example, day at
                // 18:00 then night at 19:00 gives a Sunset at 19:00.
                if (prev.isDay && !curr.isDay) {
                    add(
                        SuggestedTimeSunEvent(
                            curr.epochMillis,
                            SuggestedTimeSunEventType.Sunset,
                        ),
                    )
                } else if (!prev.isDay && curr.isDay) {
                    add(
                        SuggestedTimeSunEvent(
                            curr.epochMillis,
                            SuggestedTimeSunEventType.Sunrise,
                        ),
                    )
                }
            }
        }
}
