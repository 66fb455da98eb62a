package com.weather.Weather.daybreak.cards.dailyforecast

import android.content.Context
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.airlock.sdk.AirlockManager

/** The daily forecast card's Airlock feature ("HomeScreen.Daily Forecast"), as the card's view reads it. */
object DailyForecastCardAirlockManager {

    private const val FEATURE_DAILY_FORECAST = "HomeScreen.Daily Forecast"
    private const val PARAM_TITLE = "title"

    /** The configured "title", else the card's title string. */
    fun getCardTitle(context: Context): String =
        AirlockManager.getInstance().getFeature(FEATURE_DAILY_FORECAST).configuration
            .getConfigurationStringValue(PARAM_TITLE, context.getString(R.string.daily_forecast_title))
}
