/*
 * Drives the today-details card. On attach it sets the title, sets up the interactor and
 * subscribes to weather data paired with ad config, rendering a loading state first and then a
 * result or error state. The data is fetched on the io scheduler and delivered on the main one.
 * Every state goes through updateView, which stores it and renders it only while a view is
 * attached. Detach clears the view, tears down the interactor and disposes both subscriptions.
 */
package com.weather.Weather.daybreak.cards.todaydetails

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.todaydetails.model.TodayDetailsInteractor
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.DateTimeFormatUtil
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.util.date.ValidDateISO8601
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import de.infonline.lib.IOLViewEvent

import io.reactivex.disposables.Disposable

import java.util.Locale

import javax.inject.Inject

class TodayDetailsPresenter @Inject constructor(
    private val interactor: TodayDetailsInteractor,
    private val stringProvider: TodayDetailsMvpContract.StringProvider,
    private val timeFormatter: DateTimeFormatUtil,
    private val localyticsHandler: LocalyticsHandler,
    private val partnerUtil: PartnerUtil,
    private val schedulerProvider: SchedulerProvider
) : TodayDetailsMvpContract.Presenter {

    /**
     * Null while detached, so late results are stored but not rendered.
     */
    private var view: TodayDetailsMvpContract.View? = null

    /**
     * Last state produced; it starts as loading before any fetch completes.
     */
    private var currentViewState: TodayDetailsViewState = TodayDetailsLoadingState()

    /**
     * Held so detach can dispose the ad subscription.
     */
    private var adPrefetchDisposable: Disposable by DisposableDelegate()
    /**
     * Held so detach can dispose the data subscription.
     */
    private var dataFetchDisposable: Disposable by DisposableDelegate()

    override fun attach(view: TodayDetailsMvpContract.View) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "View attached")
        this.view = view
        view.setTitle(stringProvider.getTitle())
        // The interactor is set up before fetchData subscribes to it.
        interactor.setup()
        fetchData()
    }

    override fun detach() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "View detached")
        view = null
        interactor.tearDown()
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
    }

    /**
     * The ad goes to the view passed in, not the attached one, and is delivered on the main
     * scheduler.
     */
    fun adPreload(view: TodayDetailsMvpContract.View) {
        adPrefetchDisposable = interactor.getAd()
                .observeOn(schedulerProvider.main())
                .subscribe({
                    view.adPreload(it)
                })
    }

    fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, "twc_news_aa_1-1-1-2-2-1-2-1", TAG)
    }

    override fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.RIGHT_NOW)
    }

    private fun fetchData() {
        // Throws IllegalStateException when detached, which is why attach assigns the view before
        // calling this.
        check(view != null) { "Attempt to fetch data with view detached" }

        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "Fetching data, rendering loading state")
        // The loading state is rendered before subscribing, so the card shows loading until data
        // or an error arrives.
        updateView(TodayDetailsLoadingState())

        // The work runs on io, and the handlers run on main, where rendering happens.
        dataFetchDisposable = interactor.getTodayDetails()
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
            .subscribe(dataHandler, errorHandler)
    }

    /**
     * A result state comes only from success metadata with non-null current conditions. Any other
     * metadata, or missing conditions, yields an error state.
     */
    private val dataHandler = { (weatherData, adConfig): Pair<WeatherForLocation, ViewAdConfig> ->
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "Got data")
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "Converting and rendering")

        when (val metadata = weatherData.metadata) {
            is WeatherForLocationSuccessMetadata -> {
                val currentConditions = weatherData.currentConditions

                if (currentConditions == null) {
                    updateView(TodayDetailsErrorState(IllegalStateException("current or daily is null")))
                } else {
                    updateView(modelToViewState(currentConditions, metadata, adConfig))
                }
            }
            else -> {
                updateView(TodayDetailsErrorState(IllegalStateException("Data load error")))
            }
        }
    }

    /**
     * Stream failures are rendered as an error state carrying the original throwable.
     */
    private val errorHandler = { error: Throwable ->
        LogUtil.e(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, error, "Got error")
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "Rendering error state")
        updateView(TodayDetailsErrorState(error))
    }

    /**
     * Each missing reading falls back to the not-applicable string. A present wind speed with a
     * null direction uses direction 0. A null UV description becomes an empty string, and the
     * description is uppercased in the default locale.
     */
    private fun modelToViewState(
        currentConditions: CurrentConditions,
        metadata: WeatherForLocationSuccessMetadata,
        adConfig: ViewAdConfig
    ): TodayDetailsViewState {

        val sunriseTime = currentConditions.sunriseTime
        val sunsetTime = currentConditions.sunsetTime
        val unitType = metadata.unitType
        val sunrise = parseSunriseOrSunsetTime(sunriseTime)
        val sunset = parseSunriseOrSunsetTime(sunsetTime)
        return TodayDetailsResultState(
            unitType,
            adConfig,
            sunrise,
            sunset,
            currentConditions.windSpeed?.let { windSpeed ->
                stringProvider.getWindDesc(
                    windSpeed,
                    currentConditions.windDirection ?: 0,
                    metadata.unitType
                )
            } ?: stringProvider.getNotApplicable(),
            currentConditions.relativeHumidity?.let(stringProvider::getHumidityDesc) ?: stringProvider.getNotApplicable(),
            currentConditions.temperatureDewPoint?.let(stringProvider::getDewpointDesc) ?: stringProvider.getNotApplicable(),
            currentConditions.pressureAltimeter?.let { stringProvider.getPressureDesc(it, metadata.unitType) } ?: stringProvider.getNotApplicable(),
            currentConditions.uvIndex?.let { uvIndex ->
                stringProvider.getUvDesc(
                    uvIndex,
                    currentConditions.uvDescription.orEmpty().uppercase(Locale.getDefault())
                )
            } ?: stringProvider.getNotApplicable()
        )
    }

    /**
     * A null time gives the not-applicable string. A missing UTC offset is passed to the formatter
     * as an empty string.
     */
    private fun parseSunriseOrSunsetTime(sunriseOrSunsetTime: ValidDateISO8601?): String {
        return if (sunriseOrSunsetTime != null) {
            timeFormatter.formatTime(sunriseOrSunsetTime.date, sunriseOrSunsetTime.utcOffset.orEmpty())
        } else {
            stringProvider.getNotApplicable()
        }
    }

    /**
     * The state is kept even when no view is attached.
     */
    private fun updateView(newState: TodayDetailsViewState) {
        currentViewState = newState
        view?.render(currentViewState)
    }

    companion object {
        private const val TAG = "TodayDetailsPresenter"
    }
}
