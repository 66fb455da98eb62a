package com.weather.Weather.daybreak.cards.container

/**
 * Presenter has no members; View receives the full feed state on each render.
 */
interface MainCardsFeedMvpContract {
    interface Presenter
    interface View {
        fun render(cards: MainCardsFeedState)
    }
}
