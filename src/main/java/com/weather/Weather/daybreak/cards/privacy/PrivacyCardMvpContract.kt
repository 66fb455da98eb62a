/*
 * Defines the privacy card's view, presenter and string-provider roles; the presenter interface
 * declares nothing, so callers use the concrete presenter class.
 */
package com.weather.Weather.daybreak.cards.privacy

import com.weather.Weather.daybreak.model.ViewAdConfig

interface PrivacyCardMvpContract {
    interface View {
        fun render(viewState: PrivacyCardViewState)
        fun setTitle(title: String)
        fun adPreload(viewAdConfig: ViewAdConfig)
    }

    interface Presenter {

    }

    interface StringProvider {
        fun providePrivacyCardTitle() : String
    }
}
