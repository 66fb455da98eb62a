/*
 * Drives the news card: attach stores the view, sets the card title and subscribes to the
 * interactor's news stream. Each emitted NewsState is mapped to a NewsViewState and rendered; an
 * error from the stream itself is rendered as an Error state. Detach disposes the current
 * subscription. Screen settle records a card-viewed analytics event.
 */
package com.weather.Weather.daybreak.cards.news

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import javax.inject.Inject

class NewsPresenter @Inject constructor(
    private val newsInteractor: NewsInteractor,
    private val stringProvider: NewsStringProvider,
    private val partnerLogoProvider: NewsMvpContract.PartnerLogoProvider,
    partnerUtil: PartnerUtil,
    private val localyticsHandler: LocalyticsHandler
) : NewsMvpContract.Presenter {

    override var view: NewsMvpContract.View? = null
        private set

    /**
     * Holds the active news subscription so that detach can dispose it.
     */
    private var loadingDisposable by DisposableDelegate()

    private fun loadNews() {
        newsInteractor.getNewsData()
            .subscribe({
                view?.render(modelToViewState(it))
            }, {
                it.printStackTrace()
                // Both a failing stream and an emitted NewsState.Error end as NewsViewState.Error.
                view?.render(NewsViewState.Error(it))
            }).also { loadingDisposable = it }
    }

    private fun modelToViewState(newsState: NewsState) : NewsViewState =
        when (newsState) {
            NewsState.Loading -> NewsViewState.Loading
            is NewsState.Error -> NewsViewState.Error(newsState.error)
            is NewsState.Results -> NewsViewState.Results(newsState.cursor, partnerLogoProvider.getPartnerLogoUrl())
        }

    override fun attach(view: NewsMvpContract.View) {
        this.view = view
        view.setTitle(stringProvider.cardTitle())
        loadNews()
    }

    override fun detach() {
        loadingDisposable.dispose()
    }

    override fun onScreenSettle() {
        localyticsHandler.getMainFeedSummaryRecorder().recordCardViewed(FeedSummaryAttribute.NEWS)
    }
}
