package com.weather.Weather.daybreak.feed.cards

/**
 * The contract of the home screen's feed cards: each card has a view (its view holder) and a
 * presenter, and is told how much of it shows on the screen.
 */
interface CardContract {

    /**
     * How much of a card shows on the screen, from nothing to half of it or more. The order
     * counts: a later value shows more of the card.
     */
    enum class CardVisibility {
        NOT_VISIBLE,
        LESS_THAN_ONE_THIRD_VISIBLE,
        ONE_THIRD_OR_MORE_VISIBLE,
        ONE_HALF_OR_MORE_VISIBLE
    }

    interface View<T> {
        fun render(viewState: T)
    }

    interface Presenter<V> {
        fun attach(view: V)
        fun detach()

        /** Told each time the card's visibility changes. */
        fun onCardVisibilityChange(visibility: CardVisibility)
    }

    /** A feed item that looks at how much of it shows once the feed stops scrolling. */
    interface ViewHolder {
        fun onScreenSettle()
    }
}
