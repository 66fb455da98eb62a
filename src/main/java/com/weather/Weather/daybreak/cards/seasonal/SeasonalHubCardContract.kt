/*
 * Defines how the seasonal hub card and its presenter talk. The view receives states, a title and
 * ad configs to preload. The presenter is told when the view attaches, detaches or the screen
 * settles.
 */
package com.weather.Weather.daybreak.cards.seasonal

import com.weather.Weather.daybreak.model.ViewAdConfig

interface SeasonalHubCardContract {

    interface View {
        fun render(viewState: SeasonalHubCardViewState)
        fun setTitle(title: String)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }

    interface Presenter {
        fun attach(view: View)
        fun detach()
        fun onScreenSettle()
    }
}
