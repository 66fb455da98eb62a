package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

// 每个字段均为可选字段，并使用空列表作为安全的默认值。
@Serializable
data class HourlyForecastDto(
    val validTimeUtc: List<Long?> = emptyList(),
    val validTimeLocal: List<String?> = emptyList(),
    val expirationTimeUtc: List<Long?> = emptyList(),
    val dayOfWeek: List<String?> = emptyList(),
    val dayOrNight: List<String?> = emptyList(),
    val temperature: List<Int?> = emptyList(),
    val temperatureDewPoint: List<Int?> = emptyList(),
    val temperatureFeelsLike: List<Int?> = emptyList(),
    val temperatureHeatIndex: List<Int?> = emptyList(),
    val temperatureWindChill: List<Int?> = emptyList(),
    val relativeHumidity: List<Int?> = emptyList(),
    val pressureMeanSeaLevel: List<Double?> = emptyList(),
    val cloudCover: List<Int?> = emptyList(),
    val visibility: List<Double?> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val iconCodeExtend: List<Int?> = emptyList(),
    val precipChance: List<Int?> = emptyList(),
    val precipType: List<String?> = emptyList(),
    val qpf: List<Double?> = emptyList(),
    val qpfIce: List<Double?> = emptyList(),
    val qpfRain: List<Double?> = emptyList(),
    val qpfSnow: List<Double?> = emptyList(),
    val uvIndex: List<Int?> = emptyList(),
    val uvDescription: List<String?> = emptyList(),
    val windSpeed: List<Int?> = emptyList(),
    val windGust: List<Int?> = emptyList(),
    val windDirection: List<Int?> = emptyList(),
    val windDirectionCardinal: List<String?> = emptyList(),
    val wxPhraseLong: List<String?> = emptyList(),
    val wxPhraseShort: List<String?> = emptyList(),
    val wxSeverity: List<Int?> = emptyList(),
    val stormId: List<String?> = emptyList()
)
