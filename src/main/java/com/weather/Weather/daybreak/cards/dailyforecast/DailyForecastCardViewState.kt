/*
 * Models what the daily forecast card shows: loading, a failure holding its throwable, or a list
 * of per-day rows plus the card's ad configuration.
 */
package com.weather.Weather.daybreak.cards.dailyforecast

import android.content.Context

import androidx.annotation.DrawableRes

import com.weather.Weather.daybreak.model.ViewAdConfig

sealed class DailyForecastCardViewState {

    object Loading : DailyForecastCardViewState()

    data class Error(private val error: Throwable) : DailyForecastCardViewState()

    data class Results(
        val forecastList: List<Forecast>,
        val adConfig: ViewAdConfig
    ) : DailyForecastCardViewState()

    /**
     * One row of the list; onClickCallback is given the context and the adapter position the row
     * was bound at.
     */
    data class Forecast(
        val dateTitle: String,
        private val conditionPhrase: String,
        val highTemperature: String,
        val lowTemperature: String,
        val precipChance: String,
        @DrawableRes val weatherIcon: Int,
        val onClickCallback: (context: Context, position: Int) -> Unit
    )
}
