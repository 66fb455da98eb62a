/*
 * Declares the view that the strain presenter renders states and narratives to, plus an empty
 * presenter interface.
 */
package com.weather.Weather.watsonmoments.strain

interface StrainMvpContract {
    interface View{
        fun render(viewStateWatsonDetails: StrainViewState)
        fun renderNarratives(narrative: String, source: String)
    }

    interface Presenter {

    }
}
