package com.weather.Weather.daybreak

import androidx.lifecycle.LifecycleObserver
import javax.inject.Inject

class IntegratedAd @Inject constructor(
    private val integratedAdPresenter: IntegratedAdContract.Presenter,
    integratedAdView: IntegratedAdContract.View
) : IntegratedAdContract, LifecycleObserver {
    /**
     * Both links are made at construction, before any ad request, so the presenter can call back
     * into the view.
     */
    init {
        integratedAdView.setPresenter(integratedAdPresenter)
        integratedAdPresenter.setView(integratedAdView)
    }

    /***
     * Request an ad from presenter
     */
    fun requestAd(integratedAdBackgroundContainer: IntegratedAdBackgroundContainer) {
        integratedAdPresenter.requestIntegratedAd(integratedAdBackgroundContainer)
    }

    fun setCardFeedView(cardFeed: CardFeed) {
        integratedAdPresenter.setCardFeed(cardFeed)
    }
}
