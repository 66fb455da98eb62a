package com.weather.Weather.daybreak.cards.container

/**
 * The presenter is attached to its view; View receives the full feed state on each render.
 */
interface MainCardsFeedMvpContract {
    interface Presenter {
        fun attach(view: View)
    }
    interface View {
        fun render(cards: MainCardsFeedState)
    }
}
