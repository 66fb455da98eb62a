/*
 * Card feed contract: the view renders a CardFeedState, and the Presenter interface declares no
 * methods.
 */
package com.weather.Weather.daybreak.cards.container

interface CardFeedMvpContract {
    interface View {
        fun render(cards: CardFeedState)

    }

    interface Presenter {
    }
}
