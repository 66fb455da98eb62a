/*
 * Declares the daily digest activation card's view, which renders a DailyDigestResult, and its
 * presenter, which receives notification toggle changes.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

import com.weather.Weather.daybreak.feed.cards.CardContract

interface DailyDigestActivationCardContract : CardContract {

    interface View : CardContract.View<DailyDigestActivationCardViewState> {
        fun render(result: DailyDigestResult)
    }

    interface Presenter : CardContract.Presenter<DailyDigestActivationCardContract.View> {
        fun updateNotification(isChecked: Boolean)
    }
}
