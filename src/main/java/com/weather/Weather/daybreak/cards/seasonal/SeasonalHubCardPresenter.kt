/*
 * Drives the seasonal hub card. attach stores the view, sets the title, prepares the interactor
 * and subscribes to its data stream, which runs on the io scheduler and is observed on main. Each
 * emission becomes a view state: Loading at subscription, then Results or Error. detach clears the
 * view, tears the interactor down and disposes both subscriptions, so attach must come first and
 * each attach should be paired with a detach.
 */
package com.weather.Weather.daybreak.cards.seasonal

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.android.daybreak.model.SeasonalHubIndex
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import de.infonline.lib.IOLViewEvent
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SeasonalHubCardPresenter @Inject constructor(
        private val interactor: SeasonalHubInteractor,
        private val stringProvider: SeasonalHubCardStringProvider,
        private val localyticsHandler: LocalyticsHandler,
        private val partnerUtil: PartnerUtil,
        private val schedulerProvider: SchedulerProvider) : SeasonalHubCardContract.Presenter {

    /**
     * Null outside attach and detach, and the render callbacks use safe calls, so anything
     * arriving after detach is never rendered.
     */
    var view: SeasonalHubCardContract.View? = null
        private set

    private var dataFetchDisposable: Disposable by DisposableDelegate()
    private var adPrefetchDisposable: Disposable by DisposableDelegate()

    private fun fetchData() {
        // Precondition: only attach calls this, after it has set the view.
        view ?: throw IllegalStateException("Attempt to fetch data without view attached")
        LogUtil.d(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "Fetching data, rendering loading state")
        dataFetchDisposable = interactor
                .seasonalHubDataStream
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doOnSubscribe {
                    // Rendered when the subscription starts, before any data or error arrives.
                    view?.render(SeasonalHubCardViewState.Loading)
                }
                .subscribe({ handleData(it) }, { handleError(it) })
    }

    private fun handleData(model: Pair<List<SeasonalHubIndex>, ViewAdConfig>) {
        view?.render(modelToViewState(model))
    }

    private fun handleError(throwable: Throwable) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "Error while trying to fetch data: $throwable")
        view?.render(SeasonalHubCardViewState.Error(throwable))
    }

    /**
     * A pair with an empty list, such as (emptyList, config), becomes Error rather than an empty
     * Results.
     */
    private fun modelToViewState(model: Pair<List<SeasonalHubIndex>, ViewAdConfig>) = model.run {
        if (first.isNotEmpty()) {
            SeasonalHubCardViewState.Results(first, second)
        } else {
            SeasonalHubCardViewState.Error(IllegalStateException("Data load error"))
        }
    }

    /**
     * Uses the view passed in rather than the attached one, and applies no schedulers, so
     * callbacks run wherever getAd emits; errors are only logged.
     */
    fun adPreload(view: SeasonalHubCardContract.View) {
        adPrefetchDisposable = interactor.getAd().subscribe({ view.adPreload(it) }, {
            LogUtil.d(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "Error while trying to preload ad: $it")
        })
    }

    // region view lifecycle

    override fun attach(view: SeasonalHubCardContract.View) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "attach()")
        this.view = view
        view.setTitle(stringProvider.cardTitle())
        // Setup runs before fetchData so the interactor is prepared before its stream is
        // subscribed.
        interactor.setup()
        fetchData()
    }

    override fun detach() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_SEASONAL_HUB, "detach()")
        view = null
        interactor.tearDown()
        // Disposing stops pending callbacks from reaching handleData or handleError after the view
        // is cleared.
        dataFetchDisposable.dispose()
        adPrefetchDisposable.dispose()
    }

    fun onDetailsClicked() {
        // Logs a partner appeared event with a fixed identifier string and this class's tag.
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-1", TAG)
    }

    override fun onScreenSettle() {
        // Records the seasonal hub attribute in the main feed summary.
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.SEASONAL_HUB)
    }

    // endregion

    companion object {
        private const val TAG = "SeasonalHubCardPresenter"
    }
}
