package com.weather.Weather.watsonmoments.allergy.forecast

/**
 * The contract between the presenter and view for the allergy forecast card
 */
interface ForecastMvpContract {
    /**
     * The view layer
     */
    interface View {
        /**
         * Called by the presenter with the state to show.
         */
        fun render(viewState: ForecastViewState)
    }

    /**
     * The presenter which handles events from view
     */
    interface Presenter

    /**
     * Gets strings from resources, which may be overridden by airlock configuration
     */
    interface StringProvider
}
