package com.weather.Weather.daybreak.feed.cards

import com.weather.airlock.sdk.AirlockManager

/**
 * The presenter of cards that have nothing to present (the empty and copyright cards, the
 * animated radar and the integrated ad, whose holders do their own work).
 */
object NullCardPresenter : CardPresenter<CardContract.View<*>>(AirlockManager.getInstance()) {
    override fun attach(view: CardContract.View<*>) = Unit

    override fun detach() = Unit
}
