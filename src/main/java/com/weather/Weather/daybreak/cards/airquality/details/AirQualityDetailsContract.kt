package com.weather.Weather.daybreak.cards.airquality.details

/**
 * The details view renders each state the presenter gives it; the presenter is attached while the
 * view is in the window.
 */
interface AirQualityDetailsContract {
    interface View {
        fun render(viewState: AirQualityDetailsViewState)
    }

    interface Presenter {
        fun attach(view: View)
        fun detach()
    }
}
