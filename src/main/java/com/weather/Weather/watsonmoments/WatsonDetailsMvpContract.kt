package com.weather.Weather.watsonmoments

import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsFeedState

/**
 * The Watson moments details feed: its presenter follows the Airlock configuration of the feed's
 * cards and hands each new feed state to the view.
 */
interface WatsonDetailsMvpContract {

    interface View {
        fun render(viewState: WatsonDetailsFeedState)
    }

    interface Presenter {
        /**
         * Starts following the configuration; [view] renders every feed state built from it.
         */
        fun observeConfigUpdates(view: View)
    }
}
