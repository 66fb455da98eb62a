package com.weather.Weather.daybreak.feed

import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardPresenter
import com.weather.Weather.daybreak.feed.cards.CardType

/**
 * What the feed's adapter gets for one card: its feature name, kind, auto-hide feature and the
 * factory of its presenter (a shared presenter, or a new one each call, as the card needs).
 */
data class CardInfo(
    val featureName: String,
    val cardType: CardType,
    val autoHideOnFeatureName: String,
    val presenterFactory: () -> CardPresenter<CardContract.View<*>>
) {
    /** The card's presenter, from its factory. */
    val presenter: CardPresenter<CardContract.View<*>>
        get() = presenterFactory()
}
