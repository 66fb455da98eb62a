/*
 * Acts as a thin facade over the card feed presenter. init hands the RecyclerView and the ad
 * background container to the view, then attaches that view to the presenter. Every other call
 * forwards directly to the presenter, which owns the ad card visibility, adding, removing and
 * screen-settle behaviour.
 */
package com.weather.Weather.daybreak

import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.daybreak.cards.ads.IntegratedAdCard
import com.weather.Weather.daybreak.cards.container.AdContainerListener
import com.weather.Weather.daybreak.cards.container.CardFeedConfigHandler
import com.weather.Weather.daybreak.cards.container.CardFeedView
import javax.inject.Inject

open class CardFeed @Inject constructor(private val presenter: CardFeedConfigHandler, private val view: CardFeedView) : CardFeedContract {

    /**
     * view.init runs first, so the view already holds the RecyclerView and container when the
     * presenter receives it.
     */
    open fun init(homeScreenListView: RecyclerView, adBackgroundContainer: IntegratedAdBackgroundContainer) {
        view.init(homeScreenListView, adBackgroundContainer)
        presenter.attachView(view)
    }

    open fun addIntegratedAdCard() {
        this.presenter.addAdCard()
    }

    open fun removeIntegratedAdCard() {
        this.presenter.removeAdCard()
    }

    /**
     * Set the visibility of the integrated ad card in the card feed
     */
    open fun setIntegratedAdCardVisibility(visibility: Boolean) {
        presenter.setIntegratedAdCardVisibility(visibility)
    }

    open fun setVisibilityOfNextCardAd(visibility: Boolean) {
        presenter.changeVisibilityOfNextCardAd(visibility)
    }

    open fun setIntegratedAdContainerListener(adContainerListener: AdContainerListener) {
        this.presenter.setIntegratedAdContainerListener(adContainerListener)
    }

    /**
     * Nullable here even though the View contract returns a non-null card, so callers must handle
     * a null result from the presenter.
     */
    open fun getIntegratedAdCard(): IntegratedAdCard? {
        return this.presenter.getIntegratedAdCard()
    }

    /**
     * Only detaches the view from the presenter.
     */
    open fun shutdown() {
        presenter.detachView()
    }

    open fun callOnScreenSettle() {
        presenter.callOnScreenSettle()
    }

    open fun hideAllAds() {
        presenter.hideAllAds()
    }
}
