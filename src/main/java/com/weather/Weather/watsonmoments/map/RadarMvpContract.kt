/*
 * Pairs an empty presenter marker with a view that renders radar state.
 */
package com.weather.Weather.watsonmoments.map

interface RadarMvpContract {
    interface Presenter
    interface View {
        fun render(viewStateWatsonDetails: WatsonRadarViewState)
    }
}
