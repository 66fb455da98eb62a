/*
 * Defines the two halves of the integrated ad card: a view that shows, hides, pauses and resumes
 * static or video backgrounds and loads background media into a container, and a presenter that
 * starts the ad request and receives the outcome of each background load.
 */
package com.weather.Weather.daybreak.integratedad

import com.weather.ads2.daybreak.BackgroundMediaState

interface IntegratedAdContract {

    interface View {
        fun setPresenter(presenter: Presenter)
        fun setBackgroundContainer(backgroundContainer: IntegratedAdBackgroundContainer)
        fun showIntegratedVideoAdBackground()
        fun showIntegratedStaticAdBackground()
        fun pauseVideo()
        fun resumeVideo()

        fun loadAdBackgroundIntoContainer(backgroundMediaState: BackgroundMediaState)

        fun hideIntegratedStaticAdBackground()
        fun hideIntegratedVideoAdBackground()
    }

    interface Presenter {
        fun requestIntegratedAd(adBackgroundContainer: IntegratedAdBackgroundContainer)
        fun handleVideoAdBackgroundRefreshSuccessfully()
        fun handleStaticAdBackgroundRefreshSuccessfully()
        fun handleBackgroundRefreshFailed()
    }
}
