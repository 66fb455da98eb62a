/*
 * Pairs a string key with an HourlyForecastInstanceData payload and converts its parallel
 * per-field lists into one HourlyForecast360.Hour per index of validTimeLocal.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.util.datetime.DateFormatters

/**
 * Moshi builds this class through HourlyForecastViewDataJsonAdapter, below.
 */
@JsonClass(generateAdapter = true)
data class HourlyForecastViewData(
    override val key: String,
    val response: HourlyForecastInstanceData
): ViewData

/**
 * Returns null when the receiver or its response is null. The hour count comes from validTimeLocal
 * alone. Shorter lists yield null through getOrNull, and entries past its length are dropped. For
 * example, with three validTimeLocal entries and two temperatures, the third hour gets a null
 * temperature.
 */
fun HourlyForecastViewData?.toHourlyForecast360(): HourlyForecast360? = this?.response?.run {
    // Without validTimeLocal the whole result is null, even when other lists carry data.
    val validTimeLocal = validTimeLocal ?: return null

    // Each hour's validTimeLocal becomes text through the US ISOFormatZZ formatter, stormId is
    // always null, and the HourlyForecast360 is built with null as its second argument.
    validTimeLocal.indices
        .map { i ->
            HourlyForecast360.Hour(
                cloudCover = cloudCover?.getOrNull(i),
                dayOfWeek = dayOfWeek?.getOrNull(i),
                dayOrNight = dayOrNight?.getOrNull(i),
                expirationTimeUtc = expirationTimeUtc?.getOrNull(i),
                iconCode = iconCode?.getOrNull(i),
                iconCodeExtend = iconCodeExtend?.getOrNull(i),
                precipChance = precipChance?.getOrNull(i),
                precipType = precipType?.getOrNull(i),
                pressureMeanSeaLevel = pressureMeanSeaLevel?.getOrNull(i),
                qpf = qpf?.getOrNull(i),
                qpfSnow = qpfSnow?.getOrNull(i),
                relativeHumidity = relativeHumidity?.getOrNull(i),
                stormId = null,
                temperature = temperature?.getOrNull(i),
                temperatureDewPoint = temperatureDewPoint?.getOrNull(i),
                temperatureFeelsLike = temperatureFeelsLike?.getOrNull(i),
                temperatureHeatIndex = temperatureHeatIndex?.getOrNull(i),
                temperatureWindChill = temperatureWindChill?.getOrNull(i),
                uvDescription = uvDescription?.getOrNull(i),
                uvIndex = uvIndex?.getOrNull(i),
                validTimeLocal = validTimeLocal.getOrNull(i)?.let { DateFormatters.US.ISOFormatZZ.toText(it.date) },
                validTimeUtc = validTimeUtc?.getOrNull(i),
                visibility = visibility?.getOrNull(i),
                windDirection = windDirection?.getOrNull(i),
                windDirectionCardinal = windDirectionCardinal?.getOrNull(i),
                windGust = windGust?.getOrNull(i),
                windSpeed = windSpeed?.getOrNull(i),
                wxPhraseLong = wxPhraseLong?.getOrNull(i),
                wxPhraseShort = wxPhraseShort?.getOrNull(i),
                wxSeverity = wxSeverity?.getOrNull(i)
            )
        }.let { HourlyForecast360(it, null) }
}
