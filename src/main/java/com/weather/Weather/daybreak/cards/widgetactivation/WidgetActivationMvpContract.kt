package com.weather.Weather.daybreak.cards.widgetactivation

internal interface WidgetActivationMvpContract {
    interface View {
        fun render(viewState: WidgetActivationCardViewState)
        fun handleError(throwable: Throwable)
    }

    /**
     * Empty marker. Only View declares the calls the presenter makes.
     */
    interface Presenter
}
