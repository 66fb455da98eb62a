/*
 * Declares the view that the allergy presenter renders into and preloads ads on; Presenter and
 * StringProvider declare no members.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import com.weather.Weather.daybreak.model.ViewAdConfig

interface AllergyMvpContract {
    interface View {
        fun render(viewState: AllergyViewState)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }
    interface Presenter
    interface StringProvider
}
