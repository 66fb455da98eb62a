package com.weather.Weather.daybreak.cards.current

import android.content.Context
import androidx.annotation.DrawableRes

/** What the current conditions card shows. */
sealed class CurrentConditionsCardViewState {

    object Loading : CurrentConditionsCardViewState()

    object NoNetWorkConnection : CurrentConditionsCardViewState()

    data class Error(val throwable: Throwable) : CurrentConditionsCardViewState()

    /**
     * The conditions: temperatures in the user's unit, [conditionIcon] the weather icon code, and
     * the headline of the alert in force ([alertPhrase]; [alertIconDrawableId] is null when there is
     * no alert, and then the headline cannot be tapped).
     */
    data class Success(
        val temperature: Int,
        val temperatureHigh: String,
        val temperatureLow: String,
        val feelsLikeTemperature: Int,
        val conditionPhrase: String,
        val conditionIcon: Int,
        val alertPhrase: String,
        @DrawableRes val alertIconDrawableId: Int?,
        val onClickAlertHeadline: (Context) -> Unit
    ) : CurrentConditionsCardViewState()
}
