/*
 * Presenter and view roles for the planning-moments card: the presenter attaches, preloads ads,
 * handles clicks and screen settling, while the view renders states and ad styling.
 */
package com.weather.Weather.daybreak.cards.planningmoments

import com.weather.Weather.daybreak.model.ViewAdConfig

interface PlanningMomentsMvpContract {
    interface Presenter {

        fun attach(view: View)
        fun adPreload(view: View)

        fun detach()
        fun onDetailsClicked()
        fun onScreenSettle()
    }

    interface View {

        fun render(viewState : PlanningMomentsViewState)
        fun adPreload(viewAdConfig: ViewAdConfig)

        fun setAdViewContainerBackground(gradientResId : Int)
    }
}
