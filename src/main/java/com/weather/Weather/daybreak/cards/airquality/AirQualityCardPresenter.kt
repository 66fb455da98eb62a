/*
 * Drives the air-quality card. attach stores the view, sets its title, sets up the interactor and
 * starts a fetch that renders Loading first, then Results or Error. Data arrives as weather data
 * paired with an ad config, and success is mapped into a Results state. Ad preloading is a
 * separate subscription that feeds the view it is given. detach tears down the interactor and
 * disposes both subscriptions, so attach and detach are meant to be called in pairs.
 */
package com.weather.Weather.daybreak.cards.airquality

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.airquality.AirQualityCardViewState.Error
import com.weather.Weather.daybreak.cards.airquality.AirQualityCardViewState.Loading
import com.weather.Weather.daybreak.cards.airquality.AirQualityCardViewState.Results
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.ResourceLookupUtil
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.weatherdata.AirQuality
import com.weather.dal2.weatherdata.AirQualityScale
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_AIR_QUALITY
import de.infonline.lib.IOLViewEvent
import javax.inject.Inject

class AirQualityCardPresenter @Inject constructor(private val interactor: AirQualityInteractor,
                                                  private val resourceProvider: ResourceLookupUtil,
                                                  private val stringProvider: AirQualityStringProvider,
                                                  private val airQualityScalePresenter: AirQualityScalePresenter,
                                                  private val localyticsHandler: LocalyticsHandler,
                                                  private val partnerUtil: PartnerUtil,
                                                  private val schedulerProvider: SchedulerProvider) : AirQualityCardContract.Presenter {
    companion object {
        private const val LOG_TAG = "AirQualityCardPresenter"
    }

    /**
     * Set in attach; every render goes through a safe call, so a null view is skipped.
     */
    private var view: AirQualityCardContract.View? = null
    /**
     * Both subscriptions are held here so detach can dispose them.
     */
    private var adPrefetchDisposable by DisposableDelegate()
    private var dataFetchDisposable by DisposableDelegate()

    private fun fetchData() {
        LogUtil.d(LOG_TAG, TWC_AIR_QUALITY, "Fetching data, rendering loading state")
        view?.render(Loading)
        // In RxJava, subscribeOn moves the upstream work to the io scheduler wherever it appears
        // in the chain, while observeOn delivers both callbacks on the main scheduler, where the
        // view is touched.
        dataFetchDisposable = interactor.getAirQualityData()
                .observeOn(schedulerProvider.main())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        { model -> handleData(model) },
                        { error -> handleError(error) })
    }

    private fun handleData(model: Pair<WeatherData<Pair<AirQuality, AirQualityScale>>, ViewAdConfig>) {
        view?.let {
            LogUtil.d(LOG_TAG, TWC_AIR_QUALITY, "handleData()")
            // A failed WeatherData is not an Rx error: its exception is wrapped in a new Throwable
            // and rendered as Error, the same state that stream errors get in handleError.
            when (val airQualityData = model.first) {
                is WeatherData.Success -> it.render(modelToViewState(airQualityData.data.first, airQualityData.data.second, model.second))
                is WeatherData.Error -> it.render(Error(Throwable(airQualityData.exception)))
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        LogUtil.d(LOG_TAG, TWC_AIR_QUALITY, "handleWeatherDataError()")
        view?.render(Error(throwable))
    }

    /**
     * The ratio comes from the category index measured against the scale and the color string is
     * parsed into a color; the other fields come from the primary pollutant.
     */
    private fun modelToViewState(data: AirQuality, scale: AirQualityScale, adConfig: ViewAdConfig) = Results(adConfig,
            airQualityScalePresenter.getIndexRatio(data.categoryIndex, scale),
            stringProvider.formatDialText(data.primaryPollutant),
            resourceProvider.parseColor(data.color),
            data.primaryPollutant.category,
            stringProvider.formatPollutantValue(data.primaryPollutant.name),
            stringProvider.formatPollutantDesc(data.primaryPollutant))

    /**
     * Forwards each emitted ad config to the passed view rather than the stored one, so this does
     * not depend on attach having run.
     */
    fun adPreload(view: AirQualityCardContract.View) {
        adPrefetchDisposable = interactor.getAd().subscribe {
            view.adPreload(it)
        }
    }

    fun attach(view: AirQualityCardContract.View) {
        LogUtil.d(LOG_TAG, TWC_AIR_QUALITY, "attach()")
        this.view = view
        // The title is set before fetchData, so it is in place when Loading renders.
        view.setTitle(stringProvider.cardTitle())
        interactor.setup()
        fetchData()
    }

    fun detach() {
        LogUtil.d(LOG_TAG, TWC_AIR_QUALITY, "detach()")
        interactor.tearDown()
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
    }

    /**
     * Logs an appeared view event to the partner analytics, tagged with this presenter's log tag.
     */
    fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-1", LOG_TAG)
    }

    /**
     * Counts the card as viewed in the main feed summary.
     */
    fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.AIR_QUALITY)
    }
}
