/*
 * Declares what the air-quality card presenter asks of its view: render a state, set the title and
 * preload an ad.
 */
package com.weather.Weather.daybreak.cards.airquality

import com.weather.Weather.daybreak.model.ViewAdConfig

interface AirQualityCardContract {
    interface View {
        fun render(viewState: AirQualityCardViewState)
        fun setTitle(title: String)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }

    interface Presenter
}
