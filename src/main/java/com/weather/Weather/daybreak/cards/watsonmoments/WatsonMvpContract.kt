package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.dal2.locations.SavedLocation

interface WatsonMvpContract {
    /**
     * render takes a full view state, and adPreload receives the card's ad config.
     */
    interface View {
        fun render(viewState: WatsonViewState)
        fun setTitle(title: String)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }

    /**
     * The static map URL of a place, layer and time slice; empty without a place.
     */
    interface MapProvider {
        fun provideMapPath(location: SavedLocation?, layer: String, combinedTimeSlice: String): String
    }

    interface StringProvider

    interface Presenter
}
