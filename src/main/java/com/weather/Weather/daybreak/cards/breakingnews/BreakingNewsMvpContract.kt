/*
 * MVP contract for the breaking-news card: the view renders state, preloads ads and sets its
 * title; the presenter attaches, detaches and reacts to screen settling.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import com.weather.Weather.daybreak.model.ViewAdConfig

interface BreakingNewsMvpContract {
    interface View {
        fun render(state: BreakingNewsViewState)
        fun adPreload(viewAdConfig: ViewAdConfig)
        fun setTitle(title: String)
    }

    interface Presenter {
        fun attach(view: View)
        fun detach()
        fun onScreenSettle()
    }
}
