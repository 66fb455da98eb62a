package com.weather.Weather.daybreak.cards.widgetactivation

internal interface WidgetActivationMvpContract {
    interface View {
        fun render(viewState: WidgetActivationCardViewState)
        fun handleError(throwable: Throwable)
    }

    /**
     * Attached to its view while the card is shown.
     */
    interface Presenter {
        fun attach(view: View)
        fun detach()
    }
}
