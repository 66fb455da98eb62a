/*
 * Declares the view side of the card feed: rendering a list of indexable cards, showing or hiding
 * the integrated ad card and the next card ad, adding and removing the ad card, and hiding ads in
 * every card. Presenter has no members.
 */
package com.weather.Weather.daybreak

import com.weather.Weather.daybreak.cards.ads.IntegratedAdCard
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.container.AdContainerListener

interface CardFeedContract {

    interface View {

        fun render(cards: List<IndexableView>)

        fun getIntegratedAdCard(): IntegratedAdCard

        fun setIntegratedAdContainerListener(listener: AdContainerListener)

        /***
         * Makes the ad contained in the card feed visible
         */
        fun setIntegratedAdCardVisible()

        fun setIntegratedAdCardInvisible()

        fun setNextCardAdVisible()

        fun setNextCardAdInvisible()

        fun removeAdCard()

        fun addAdCard()

        fun callOnScreenSettle()

        fun hideAdsInAllCards()

    }

    interface Presenter
}
