/*
 * Drives the snapshot card through its view. `attach` stores the view, sets the title, registers
 * the interactor and starts a subscription that first renders a loading state. Each combined pair
 * then becomes either a list of snaps or an error state. `detach` clears the view, tears the
 * interactor down and disposes the subscription.
 */
package com.weather.Weather.daybreak.cards.snapshot

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import de.infonline.lib.IOLViewEvent
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.Pair

class SnapshotPresenter @Inject constructor(
    private val interactor: SnapshotInteractor,
    private val stringProvider: SnapshotMvpContract.StringProvider,
    private val localyticsHandler: LocalyticsHandler,
    private val partnerUtil: PartnerUtil,
    private val schedulerProvider: SchedulerProvider,
    private val snapCardGenerator: SnapCardGenerator
) : SnapshotMvpContract.Presenter {

    companion object {
        const val LOG_TAG = "SnapshotPresenter"
    }

    private var view: SnapshotMvpContract.View? = null
    private var dataFetchDisposable: Disposable by DisposableDelegate()

    init {
        stringProvider.provideSnapshotTitle()
    }

    /**
     * Read once at construction, so a later change in the configured text is not picked up by this
     * presenter.
     */
    val buttonText = stringProvider.provideSnapshotButtonText()

    fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-1", LOG_TAG)
    }

    fun attach(view: SnapshotMvpContract.View) {
        this.view = view
        view.setTitle(stringProvider.provideSnapshotTitle())
        interactor.setup()
        fetchData()
    }

    /**
     * The view is cleared first, so any emission still arriving before disposal is dropped by the
     * null checks in the handlers.
     */
    fun detach() {
        view = null
        interactor.tearDown()
        dataFetchDisposable.dispose()
    }

    fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.SNAPSHOT)
    }

    private fun fetchData() {
        // Only valid while attached; `attach` sets `view` before calling this.
        val activeView = view ?: throw IllegalStateException("Attempt to fetch data with view detached")
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Fetching data, rendering loading state")
        activeView.render(SnapshotViewState.Loading)

        // Work is subscribed on io, but `handleData` and `handleError` run on the main scheduler
        // because they touch the view.
        dataFetchDisposable = interactor.getSnapshotData()
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                this::handleData,
                this::handleError
            )
    }

    private fun handleData(data: Pair<Int, WeatherForLocation>) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Got data")
        // A null view means the card was detached, so the result is discarded.
        view?.let { view ->
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Converting and rendering")
            // A failed weather result never reaches the generator; it renders an error with the
            // message "handleData: no model".
            if (data.second.metadata.isSuccess) {
                val bundle = SnapshotFeedDataBundle(
                    data.second.currentConditions,
                    data.second.hourlyForecast,
                    data.second.dailyForecast
                )
                // The integer from the interactor's video fetch (0 if that fetch failed) goes to
                // the generator alongside the weather bundle.
                val snaps = snapCardGenerator.getSnapList(bundle, data.first)

                // An empty snap list is shown as an error state with a message-less `Throwable`,
                // not as empty results.
                if (snaps.isNotEmpty()) {
                    view.render(SnapshotViewState.Results(snaps))
                } else {
                    view.render(SnapshotViewState.Error(Throwable()))
                }
            } else {
                view.render(
                    SnapshotViewState.Error(
                        Throwable(
                            "handleData: no model"
                        )
                    )
                )
            }
        } // final else, swallow quietly
    }

    /**
     * Errors from the combined stream are logged and rendered only while a view is attached.
     */
    private fun handleError(t: Throwable) {
        LogUtil.e(LOG_TAG, LoggingMetaTags.TWC_SNAPSHOT_VIEW, t, "Got error")
        view?.let {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Rendering error state")
            it.render(SnapshotViewState.Error(t))
        } // final else, swallow quietly
    }
}
