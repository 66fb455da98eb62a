package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

/**
 * A single day's card content in the daily-forecast pager.
 *
 * @property key              a stable unique key per day
 * @property weekday          abbreviated weekday name, e.g. "FRI"
 * @property dayOfMonth       day-of-month string, e.g. "18"
 * @property high             formatted high temperature, e.g. "84°"
 * @property low              formatted low temperature, e.g. "65°"
 * @property weatherIcon      drawable resource for the day's weather condition
 * @property conditionDescription human-readable condition name, e.g. "Partly Cloudy"
 * @property retroWeatherIcon optional drawable resource for the retro icon
 * @property precipitationChance formatted precipitation probability, e.g. "30%"
 * @property precipitationIcon drawable resource for the precipitation icon
 * @property hasDaytime       whether the day has a daytime segment
 */
@Immutable
@Suppress("LongParameterList")
data class DailyForecastDay(
    val key: String,
    val weekday: String,
    val dayOfMonth: String,
    val high: String,
    val low: String,
    @DrawableRes val weatherIcon: Int,
    val conditionDescription: String,
    @DrawableRes val retroWeatherIcon: Int? = null,
    val precipitationChance: String,
    @DrawableRes val precipitationIcon: Int,
    val hasDaytime: Boolean = true,
)
