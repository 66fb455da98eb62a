/*
 * Drives the privacy card. On attach it gives the view a title from the string provider and a
 * default view state. adPreload subscribes to the interactor's ad and delivers each result to the
 * view on the main scheduler. The subscription is kept in a delegated property and disposed in
 * detach. onScreenSettle records a card-viewed analytics event for the main feed summary.
 */
package com.weather.Weather.daybreak.cards.privacy

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.privacy.model.PrivacyCardInteractor
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject

class PrivacyCardPresenter
@Inject
constructor(
    private val interactor: PrivacyCardInteractor,
    private val stringProvider: PrivacyCardMvpContract.StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val localyticsHandler: LocalyticsHandler
)
    : PrivacyCardMvpContract.Presenter {

    companion object {
        private const val TAG = "PrivacyCardPresenter"
    }

    // Holds the latest ad subscription; adPreload sets it and detach disposes it.
    private var adPrefetchDisposable by DisposableDelegate()

    fun adPreload(view: PrivacyCardMvpContract.View) {
        adPrefetchDisposable = interactor.getAd()
            .observeOn(schedulerProvider.main())
            .subscribe { view.adPreload(it) }
    }

    fun attach(view: PrivacyCardMvpContract.View) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY_CARD, "View attached")
        view.setTitle(stringProvider.providePrivacyCardTitle())
        view.render(PrivacyCardDeafultViewState())
    }

    fun detach() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY_CARD, "View detached")
        adPrefetchDisposable.dispose()
    }

    fun onScreenSettle() {
        // Fires each time the feed reports the card settled on screen, so repeated settles record
        // repeated views.
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.PRIVACY)
    }
}
