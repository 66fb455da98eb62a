package com.weather.Weather.daybreak.cards.widgetactivation

interface WidgetActivationMvpContract {
    internal interface View {
        fun render(viewState: WidgetActivationCardViewState)
        fun handleError(throwable: Throwable)
    }

    /**
     * Empty marker. Only View declares the calls the presenter makes.
     */
    internal interface Presenter
}
