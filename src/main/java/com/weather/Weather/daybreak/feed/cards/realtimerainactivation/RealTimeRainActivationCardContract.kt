package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

import com.weather.Weather.daybreak.feed.cards.CardContract

interface RealTimeRainActivationCardContract : CardContract {

    interface View : CardContract.View<RealTimeRainActivationCardViewState> {
        fun render(result: RealTimeRainResult)
    }

    interface Presenter : CardContract.Presenter<RealTimeRainActivationCardContract.View> {
        /**
         * Receives the new checked state of the notification control; true means it is now
         * checked.
         */
        fun updateNotification(isChecked: Boolean)
    }
}
