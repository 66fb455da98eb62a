/*
 * Contract for the today-details card. The presenter is attached to a view, notified when the
 * screen settles, and then detached. The view renders view states, sets its title and preloads
 * ads. The string provider turns each weather reading into display text.
 */
package com.weather.Weather.daybreak.cards.todaydetails

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.baselib.util.units.UnitType

interface TodayDetailsMvpContract {
    interface View {
        fun render(viewState: TodayDetailsViewState)
        fun setTitle(title: String)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }

    interface Presenter {
        fun attach(view: View)
        fun detach()
        fun onScreenSettle()
    }

    interface StringProvider {
        fun getTitle(): String
        fun getUvDesc(uv: Int, uvDescription: String): String
        fun getWindDesc(windSpeed: Int, windDirection: Int, unitType: UnitType): String
        fun getHumidityDesc(humidityPercent: Int): String
        /**
         * Pressure arrives in millibars as a Double, and the unit type selects how it is shown.
         */
        fun getPressureDesc(pressureMb: Double, unitType: UnitType): String
        fun getDewpointDesc(dewpoint: Int): String
        fun getNotApplicable(): String
    }
}
