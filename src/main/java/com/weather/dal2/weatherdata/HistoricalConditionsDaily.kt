package com.weather.dal2.weatherdata

import com.weather.util.date.ValidDateISO8601

/** The daily summaries of the weather observed at a place on the past days. */
data class HistoricalConditionsDaily(
    val historicalConditionsDaily: List<HistoricalConditionsDailyItem>,
)

/** The observed high and low and the day's icon of one past day. */
data class HistoricalConditionsDailyItem(
    val validTimeLocal: ValidDateISO8601,
    val temperatureMax: Int?,
    val temperatureMin: Int?,
    val iconCodeDay: Int?,
)
