package com.weather.Weather.daybreak

import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState

/**
 * This is the view and presenter pair for the integrated ad. IntegratedAd links them through
 * setPresenter and setView.
 */
interface IntegratedAdContract {
    interface View {

        fun setPresenter(integratedAdPresenter: Presenter)

        fun setUpAdHolderView(
            adRenderer: AdRenderer,
            integratedAdBackgroundContainer: IntegratedAdBackgroundContainer
        )

        fun updateAdRenderer(adRenderer: AdRenderer)

        fun loadAdBackgroundIntoContainer(backgroundMediaState: BackgroundMediaState)

        fun showIntegratedStaticAdBackground()

        fun hideIntegratedStaticAdBackground()

        fun showIntegratedVideoAdBackground()

        fun hideIntegratedVideoAdBackground()

        /**
         * In DefaultIntegratedAdView, resume and pause affect only video backgrounds; static
         * images are left untouched.
         */
        fun resumeAdMedia()

        fun pauseAdMedia()

    }

    /**
     * IntegratedAdStaticBackgroundCallback and IntegratedAdVideoBackgroundListener call the three
     * handle methods through DefaultIntegratedAdView.presenter.
     */
    interface Presenter {

        fun setView(integratedAdView: View)

        fun setCardFeed(cardFeed: CardFeed)

        fun requestIntegratedAd(integratedAdBackgroundContainer: IntegratedAdBackgroundContainer)

        /***
         * Notifies presenter that background for static ad is loaded successfully
         */
        fun handleStaticAdBackgroundRefreshSuccessfully()

        /***
         * Notifies presenter that background for video ad is loaded successfully
         */
        fun handleVideoAdBackgroundRefreshSuccessfully()

        /***
         * Notifies presenter that background for either video or static ad failed to load successfully
         */
        fun handleBackgroundRefreshFailed()

    }
}
