/*
 * Models what the hourly card can show: Loading, Error wrapping the failure, or Success with the
 * hour rows, the ad config and an optional replacement title. Each Forecast row carries its own
 * click callback taking a Context and an Int.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast

import android.content.Context
import androidx.annotation.DrawableRes
import com.weather.Weather.daybreak.model.ViewAdConfig

sealed class HourlyForecastCardViewState {

    object Loading : HourlyForecastCardViewState()

    data class Success(
        val forecastList: List<Forecast>,
        val adConfig: ViewAdConfig,
        val newTitle: String?) : HourlyForecastCardViewState()

    data class Error(val error: Throwable) : HourlyForecastCardViewState()

    data class Forecast(
        val hourTitle: String,
        val temperature: Int,
        val precipChance: String,
        @DrawableRes val conditionIcon: Int,
        val severity: Int,
        val onClickCallback: (Context, Int) -> Unit
    )
}
