/*
 * MVP contract for the generic marketing card: the view renders a GenericMarketingResult, and the
 * presenter adds handleOneHalfViewVisible.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

import com.weather.Weather.daybreak.feed.cards.CardContract

interface GenericMarketingCardContract : CardContract {

    interface View : CardContract.View<GenericMarketingCardViewState> {
        fun render(result: GenericMarketingResult)
    }

    interface Presenter : CardContract.Presenter<View> {
        fun handleOneHalfViewVisible()
    }
}
