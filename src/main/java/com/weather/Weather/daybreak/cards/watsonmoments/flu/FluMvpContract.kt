/*
 * Declares the flu card's roles. The view takes an ad config for preloading and a view state to
 * render, and both may be null. Presenter and MapProvider declare no members here. StringProvider
 * supplies configured texts, colours, risk names and map settings.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.weather.Weather.daybreak.model.ViewAdConfig

/**
 * Watson Moment: Flu Contract
 */
interface FluMvpContract {

    interface View {
        fun adPreload(viewAdConfig: ViewAdConfig?)
        fun render(viewState: FluViewState?)
    }

    interface Presenter

    /**
     * The flu card's texts, colours, risk names and map settings from its configuration.
     */
    interface StringProvider {
        fun provideCarousalContent(): List<EvidenceViewPager>?
        fun provideColorMapping(): List<String>
        fun provideMapLayer(): String
        fun provideMapLevelOfDetail(): Int
        /**
         * Turns a numeric trigger value into the risk level name shown to the user.
         */
        fun provideRiskLevel(triggerValue: Int): String
        fun provideTriggerType(): String
        fun provideWatsonFeedEvidenceCarousalCloseText(): String
        fun provideWatsonFeedEvidenceCarousalOpenText(): String
        fun provideWatsonFeedSummaryText(day: String): String
    }

    interface MapProvider
}
