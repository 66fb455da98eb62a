/*
 * Defines the two sides of the card feed: a View that owns the RecyclerView and renders card
 * lists, and a Presenter that is attached to and detached from such a View and exposes the ad
 * container listener hook, the integrated ad card holder and a switch for showing that card.
 */
package com.weather.Weather.daybreak.feed

import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.daybreak.feed.cards.CardWithBackgroundAdViewHolder
import com.weather.Weather.daybreak.integratedad.IntegratedAdBackgroundContainer

interface CardFeedContract {
    interface View {
        fun initialize(feedView: RecyclerView, homeAdBackgroundView: IntegratedAdBackgroundContainer)
        fun onScreenSettle()
        fun render(cards: List<CardInfo>)
        @Suppress("UnsafeCast")
        fun getIntegratedAdCardViewHolder() : CardWithBackgroundAdViewHolder<Any, Any>

        fun setIntegratedAdContainerListener(listener: AdContainerListener)
    }

    interface Presenter {
        fun detachView()
        fun attachView(view: View)
        fun setIntegratedAdContainerListener(adContainerListener: AdContainerListener)
        /**
         * Unlike the View's version, this may return null, so callers must handle a missing
         * holder.
         */
        @Suppress("UnsafeCast")
        fun getIntegratedAdCardViewHolder() : CardWithBackgroundAdViewHolder<Any, Any>?
        fun showIntegratedAdCard(shouldShow: Boolean)
    }
}
