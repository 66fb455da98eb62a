package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.daybreak.model.ViewAdConfig

interface WatsonMvpContract {
    /**
     * render takes a full view state, and adPreload receives the card's ad config.
     */
    interface View {
        fun render(viewState: WatsonViewState)
        fun setTitle(title: String)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }

    interface MapProvider

    interface StringProvider

    interface Presenter
}
