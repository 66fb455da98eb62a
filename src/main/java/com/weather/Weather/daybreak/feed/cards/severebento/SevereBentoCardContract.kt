/*
 * Declares the card's view and presenter interfaces, adding navigation to map, hourly and daily
 * detail screens, a share action and a card id to the generic card contract.
 */
package com.weather.Weather.daybreak.feed.cards.severebento

import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.map.MapLayerId

/**
 * The contract between the card and presenter
 */
interface SevereBentoCardContract : CardContract {
    interface View : CardContract.View<SevereBentoCardViewState> {
        /**
         * Callers may omit source, which then defaults to an empty string.
         */
        fun navigateToMapScreen(layerId: MapLayerId, source: String = "")
        fun navigateToHourlyDetailsScreen(position: Int, cardId: String)
        fun navigateToDailyDetailsScreen(position: Int, cardId: String)
    }

    interface Presenter : CardContract.Presenter<View> {
        fun shareClicked()
        fun provideCardId(): String
    }
}
