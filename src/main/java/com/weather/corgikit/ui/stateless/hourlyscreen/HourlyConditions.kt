/*
 * Bundles one forecast row as display-ready strings plus drawable resource ids for its icons.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.annotation.DrawableRes

/**
 * Only retroWeatherIcon may be null; every other field must be supplied.
 */
data class HourlyConditions(
    val time: String,
    @DrawableRes val weatherIcon: Int,
    val conditionDescription: String,
    @DrawableRes val retroWeatherIcon: Int? = null,
    val precipitationChance: String,
    @DrawableRes val precipitationIcon: Int,
    val temperature: String,
    val wind: String,
    @DrawableRes val windDirectionIcon: Int
)
