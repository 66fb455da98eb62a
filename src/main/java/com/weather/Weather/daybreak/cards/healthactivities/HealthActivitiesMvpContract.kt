/*
 * Declares what the card's view must do: preload an ad, set its title and render a view state;
 * Presenter declares nothing.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import com.weather.Weather.daybreak.model.ViewAdConfig

interface HealthActivitiesMvpContract {

    interface View {
       fun adPreload(ad: ViewAdConfig)

       fun setTitle(title: String)

       fun render(state: HealthActivitiesViewState)
    }

    interface Presenter {

    }
}
