/*
 * Drives the radar card. attach stores the view, prepares the interactor, subscribes to
 * configuration updates that change the card title, and starts a data fetch. The fetch renders
 * Loading, then either Results or Error. Results pair the ad configuration with a map path built
 * from the optional saved location. Callbacks run on the main scheduler and check the stored view,
 * so emissions after detach render nothing. detach clears the view and disposes the ad, data and
 * title subscriptions.
 */
package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.locations.SavedLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import de.infonline.lib.IOLViewEvent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class RadarPresenter @Inject constructor(
        private val interactor: RadarInteractor,
        private val mapProvider: RadarMvpContract.MapProvider,
        private val stringProvider: RadarMvpContract.StringProvider,
        private val localyticsHandler: LocalyticsHandler,
        private val partnerUtil: PartnerUtil,
        private val schedulerProvider: SchedulerProvider,
        private val configurationStreamProvider: AirlockManagerInteractor) : RadarMvpContract.Presenter {
    /**
     * Held so detach can cancel the ad prefetch; each adPreload call assigns a new subscription
     * here.
     */
    private var adPrefetchDisposable: Disposable by DisposableDelegate()
    private var dataFetchDisposable: Disposable by DisposableDelegate()
    private var observingRadarTitle: Disposable by DisposableDelegate()

    /**
     * Null before attach and after detach; every render path checks it before touching the view.
     */
    var view: RadarMvpContract.View? = null
        private set

    companion object {
        private const val TAG = "RadarPresenter"
    }

    val title: String = ""

    /**
     * Renders into the view passed in rather than the stored one, so it does not depend on attach;
     * a failed ad load is only logged and leaves the card's state unchanged.
     */
    fun adPreload(view: RadarMvpContract.View) {
        adPrefetchDisposable = interactor.getAd()
                .observeOn(schedulerProvider.main())
                .subscribe({
                    view.adPreload(it)
                }, { throwable ->
                    LogUtil.e(TAG, LoggingMetaTags.TWC_RADAR_VIEW, throwable, "Ad preload failed")
                })
    }

    /**
     * The view must be stored before fetchData runs, because fetchData throws when no view is
     * present; the title subscription starts before the first data request.
     */
    fun attach(view: RadarMvpContract.View) {
        this.view = view
        interactor.setup()
        setupRadarTitleObservable()
        fetchData()
    }

    /**
     * The view is cleared before disposing, so a callback already queued on the main scheduler
     * finds null and renders nothing.
     */
    fun detach() {
        view = null
        interactor.tearDown()
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
        observingRadarTitle.dispose()
    }

    fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-1", TAG)
    }

    fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.MAP)
    }

    /**
     * Loading is rendered synchronously before subscribing, so the view shows it until the
     * interactor emits; the request runs on the io scheduler and results arrive on main.
     */
    private fun fetchData() {
        view?.apply {
            LogUtil.d(TAG, LoggingMetaTags.TWC_RADAR_VIEW, "Fetching data, rendering loading state")
            render(RadarViewState.Loading)
            dataFetchDisposable = interactor.getRadarData()
                    .observeOn(schedulerProvider.main())
                    .subscribeOn(schedulerProvider.io())
                    .subscribe(handleData(), handleError())
        } ?: throw IllegalStateException("Attempt to fetch data with view detached")
    }

    private fun getRadarTitle(updatedConfig: AirlockManager): String {
        return stringProvider.provideRadarTitle(updatedConfig)
    }

    /**
     * Each emission re-renders the card; data arriving while detached is logged and dropped.
     */
    private fun handleData(): (Pair<ViewAdConfig, SavedLocation?>) -> Unit {
        return { dataPair ->
            LogUtil.d(TAG, LoggingMetaTags.TWC_RADAR_VIEW, "Got data")
            view?.let {
                LogUtil.d(TAG, LoggingMetaTags.TWC_RADAR_VIEW, "Converting and rendering")
                it.render(modelToViewState(dataPair.first, dataPair.second))
            }
        }
    }

    /**
     * The error is always logged but only rendered while a view is attached.
     */
    private fun handleError(): (Throwable) -> Unit {
        return { throwable ->
            LogUtil.e(TAG, LoggingMetaTags.TWC_RADAR_VIEW, throwable, "Got error")
            view?.let {
                LogUtil.d(TAG, LoggingMetaTags.TWC_RADAR_VIEW, "Rendering error state")
                it.render(RadarViewState.Error(throwable))
            }
        }
    }

    /**
     * A null location is passed to the map provider unchanged, so that provider decides the path
     * when no saved location exists.
     */
    private fun modelToViewState(adConfig: ViewAdConfig, location: SavedLocation?): RadarViewState {
        return RadarViewState.Results(adConfig, mapProvider.provideMapPath(location))
    }

    /**
     * Every configuration emission is mapped to a fresh title through the string provider.
     */
    private fun observeRadarTitleUpdates(): Observable<String> {
        return configurationStreamProvider.getAirlockData()
                .map { updatedConfig: AirlockManager -> getRadarTitle(updatedConfig) }
    }

    private fun setupRadarTitleObservable() {
        observingRadarTitle = observeRadarTitleUpdates()
                .observeOn(schedulerProvider.main())
                .subscribe { newRadarTitle: String -> onRadarStringUpdate(newRadarTitle) }
    }

    /**
     * Title updates arriving while detached are ignored.
     */
    private fun onRadarStringUpdate(newRadarTitle: String) {
        view?.setTitle(newRadarTitle)
    }

}
