package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.weather.Weather.daybreak.model.ViewAdConfig

/**
 * Watson Moment: Flu Contract
 */
interface FluMvpContract {

    interface View {
        fun adPreload(viewAdConfig: ViewAdConfig?)
        fun render(viewState: FluViewState?)
    }

    /**
     * Marker interfaces with no members.
     */
    interface Presenter

    interface StringProvider

    interface MapProvider
}
