package com.weather.Weather.daybreak.feed.cards.severe

import com.weather.Weather.daybreak.feed.cards.CardContract

/**
 * The contract between the severe storm insight card and its presenter.
 */
interface SevereStormInsightCardContract : CardContract {
    interface View : CardContract.View<SevereStormInsightCardViewState> {
        fun navigateToHourlyDetailsScreen(position: Int, cardId: String)
        fun navigateToDailyDetailsScreen(position: Int, cardId: String)
    }

    interface Presenter : CardContract.Presenter<View>
}
