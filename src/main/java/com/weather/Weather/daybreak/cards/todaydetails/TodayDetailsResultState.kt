/*
 * Holds the presenter's result state: formatted display strings plus ad config and unit type. The
 * unit type is private, so only the generated equality and toString use it.
 */
package com.weather.Weather.daybreak.cards.todaydetails

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.baselib.util.units.UnitType

data class TodayDetailsResultState(
    private val unitType: UnitType,
    val adConfig: ViewAdConfig,
    val sunriseTime: String,
    val sunsetTime: String,
    val windDesc: String,
    val humidityDesc: String,
    val dewPointDesc: String,
    val pressure: String,
    val uvDetails: String
) : TodayDetailsViewState
