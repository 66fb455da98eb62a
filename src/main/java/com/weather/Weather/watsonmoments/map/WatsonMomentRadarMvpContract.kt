/*
 * Pairs the radar card's view, which renders WatsonRadarViewState, with an empty presenter
 * interface.
 */
package com.weather.Weather.watsonmoments.map

interface WatsonMomentRadarMvpContract {

    interface View {
        fun render(viewStateWatsonDetails: WatsonRadarViewState)
    }

    interface Presenter
}
