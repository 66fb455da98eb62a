/*
 * Turns the interactor's breaking-news stream into view states and relays ad preloading, click and
 * screen-settle events to partner and Localytics analytics. attach stores the view, sets the card
 * title from the string provider and subscribes to getBreakingNewsData. Each emitted pair is
 * mapped to Loading, Error or Results and passed to view.render, and stream failures are rendered
 * as Error too. detach disposes both the loading and ad-prefetch subscriptions.
 */
package com.weather.Weather.daybreak.cards.breakingnews

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.breakingnews.model.BreakingNewsState
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate

import de.infonline.lib.IOLViewEvent

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class BreakingNewsPresenter @Inject constructor(
    private val interactor: BreakingNewsInteractor,
    private val stringProvider: BreakingNewsStringProvider,
    private val partnerUtil: PartnerUtil,
    private val localyticsHandler: LocalyticsHandler
) : BreakingNewsMvpContract.Presenter {

    private var adPrefetchDisposable: Disposable by DisposableDelegate()
    private var loadingDisposable: Disposable by DisposableDelegate()
    var view: BreakingNewsMvpContract.View? = null
        private set

    /**
     * A failure of the stream itself renders the same Error state as an Error value emitted inside
     * the data, so the card shows its error UI either way.
     */
    private fun handleError(): (Throwable) -> Unit = { view?.render(BreakingNewsViewState.Error(it)) }

    private fun handleResult(): (Pair<BreakingNewsState, ViewAdConfig>) -> Unit = { result ->
        view?.render(modelToViewState(result))
    }

    /**
     * The handlers read the view property when an item arrives, so results go to whichever view
     * attached most recently.
     */
    private fun load() {
        val resultHandler = handleResult()
        val errorHandler = handleError()

        loadingDisposable = interactor.getBreakingNewsData()
            .subscribe(resultHandler, errorHandler)
    }

    /**
     * Only Results carries the ad config; Loading and Error drop it. result.first is a property
     * declared in another module, so it is cast explicitly rather than smart-cast.
     */
    private fun modelToViewState(result: Pair<BreakingNewsState, ViewAdConfig>) =
        when (result.first) {
            is BreakingNewsState.Loading -> BreakingNewsViewState.Loading
            is BreakingNewsState.Error -> BreakingNewsViewState.Error((result.first as BreakingNewsState.Error).error)
            is BreakingNewsState.Results -> BreakingNewsViewState.Results(
                (result.first as BreakingNewsState.Results).data,
                result.second
            )
        }

    /**
     * The view is passed in rather than read from the stored one, so preloading can start before
     * attach has set it.
     */
    fun adPreload(view: BreakingNewsMvpContract.View) {
        adPrefetchDisposable = interactor.getAdConfig()
            .subscribe { view.adPreload(it) }
    }

    override fun attach(view: BreakingNewsMvpContract.View) {
        this.view = view
        view.setTitle(stringProvider.cardTitle())
        load()
    }

    override fun detach() {
        loadingDisposable.dispose()
        adPrefetchDisposable.dispose()
    }

    /**
     * Logs a view event with a fixed code and this class's name as source; both thumbnail clicks
     * and the ok button call it.
     */
    fun onDetailsClicked() {
        partnerUtil.logEvent(
            IOLViewEvent.IOLViewEventType.Appeared,
            "twc_news_aa_1-1-1-2-2-1-2-1",
            "BreakingNewsPresenter"
        )
    }

    /**
     * Records that the breaking-news card was viewed in the main feed summary.
     */
    override fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.BREAKING_NEWS)
    }
}
