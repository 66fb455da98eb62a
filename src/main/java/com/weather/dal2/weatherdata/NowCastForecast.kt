package com.weather.dal2.weatherdata

/** The short-term (nowcast) forecast narratives, at most 32 and 128 characters long. */
data class NowCastForecast(
    val narrative32Char: String?,
    val narrative128Char: String?,
)
