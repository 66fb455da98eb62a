/*
 * Converts nullable server-driven view data into the client HistoricalHourlyForecast model by
 * turning parallel per-field arrays into one Hour object per index. The validTimeUtc array alone
 * decides how many hours are built. Every other array is read at the same index with getOrNull, so
 * an array that is absent or shorter leaves that field null instead of failing.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import com.weather.util.datetime.DateFormatters

/**
 * Returns null when the receiver, its response or validTimeUtc is null, and an empty validTimeUtc
 * gives a forecast with no hours. For example, three validTimeUtc entries and two temperature
 * entries give three hours, the third with a null temperature. temperatureChange24Hour,
 * temperatureMax24Hour, temperatureMaxSince7Am and temperatureMin24Hour are set to null whatever
 * the response holds.
 */
fun HistoricalHourlyForecastViewData?.toHistoricalHourlyForecast(): HistoricalHourlyForecast? {
    return this?.response?.let { response ->
        response.validTimeUtc?.let { validTimeUtc ->
            validTimeUtc.indices.map { i ->
                HistoricalHourlyForecast.Hour(
                    cloudCeiling = response.cloudCeiling?.getOrNull(i),
                    dayOfWeek = response.dayOfWeek?.getOrNull(i),
                    dayOrNight = response.dayOrNight?.getOrNull(i),
                    expirationTimeUtc = response.expirationTimeUtc?.getOrNull(i),
                    iconCode = response.iconCode?.getOrNull(i),
                    iconCodeExtend = response.iconCodeExtend?.getOrNull(i),
                    precip24Hour = response.precip24Hour?.getOrNull(i),
                    pressureAltimeter = response.pressureAltimeter?.getOrNull(i),
                    pressureChange = response.pressureChange?.getOrNull(i),
                    pressureMeanSeaLevel = response.pressureMeanSeaLevel?.getOrNull(i),
                    pressureTendencyCode = response.pressureTendencyCode?.getOrNull(i),
                    pressureTendencyTrend = response.pressureTendencyTrend?.getOrNull(i),
                    relativeHumidity = response.relativeHumidity?.getOrNull(i),
                    snow24Hour = response.snow24Hour?.getOrNull(i),
                    sunriseTimeLocal = response.sunriseTimeLocal?.getOrNull(i),
                    sunriseTimeUtc = response.sunriseTimeUtc?.getOrNull(i),
                    sunsetTimeLocal = response.sunsetTimeLocal?.getOrNull(i),
                    sunsetTimeUtc = response.sunsetTimeUtc?.getOrNull(i),
                    temperature = response.temperature?.getOrNull(i),
                    temperatureChange24Hour = null,
                    temperatureDewPoint = response.temperatureDewPoint?.getOrNull(i),
                    temperatureFeelsLike = response.temperatureFeelsLike?.getOrNull(i),
                    temperatureHeatIndex = response.temperatureHeatIndex?.getOrNull(i),
                    temperatureMax24Hour = null,
                    temperatureMaxSince7Am = null,
                    temperatureMin24Hour = null,
                    temperatureWindChill = response.temperatureWindChill?.getOrNull(i),
                    uvDescription = response.uvDescription?.getOrNull(i),
                    uvIndex = response.uvIndex?.getOrNull(i),
                    validTimeLocal = response.validTimeLocal?.getOrNull(i)?.let {
                        // Unlike the other fields, the local time is not passed through as is: its
                        // date is rendered as text with the US ISOFormatZZ formatter.
                        DateFormatters.US.ISOFormatZZ.toText(it.date)
                    },
                    validTimeUtc = validTimeUtc.getOrNull(i),
                    visibility = response.visibility?.getOrNull(i),
                    windDirection = response.windDirection?.getOrNull(i),
                    windDirectionCardinal = response.windDirectionCardinal?.getOrNull(i),
                    windGust = response.windGust?.getOrNull(i),
                    windSpeed = response.windSpeed?.getOrNull(i),
                    wxPhraseLong = response.wxPhraseLong?.getOrNull(i),
                )
            }
        }
    }?.let { HistoricalHourlyForecast(it) }
}
