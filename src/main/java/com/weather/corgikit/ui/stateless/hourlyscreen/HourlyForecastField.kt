/*
 * Pairs a display label and value with a drawable resource id icon.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.annotation.DrawableRes

data class HourlyForecastField(
    val label: String,
    val value: String,
    @DrawableRes val icon: Int
)
