/*
 * Drives the flu card by loading data through the interactor and rendering a view state for each
 * step. attach stores the view, sets up the interactor and fetches at once: the view shows
 * Loading, then either Results or Error. Results join trigger data with a map path and evidence
 * carousel data, both built for the forecast day that the trigger data names. The view and
 * adConfig are shared state read by the async callbacks, and detach clears the view so late
 * callbacks render nothing. attach must run before any fetch, and detach disposes both held
 * subscriptions.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonPresenter
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.map.dal.VectorMapsProductTimes
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.Prefs
import com.weather.util.prefs.TwcPrefs

import javax.inject.Inject

/**
 * There should not be any tied dependencies on Android framework here
 * if a certain framework behavior needs to be invoked, let the view layer expose and use it
 * this presenter should retain as much android independence as possible
 */
class FluPresenter @Inject internal constructor(private val stringProvider: FluStringProvider,
                                                private val interactor: FluInteractor,
                                                private val fluTriggerProvider: FluTriggerProvider,
                                                localyticsHandler: LocalyticsHandler,
                                                prefs: Prefs<TwcPrefs.Keys>,
                                                private val fluMapProvider: FluMapProvider,
                                                partnerUtil: PartnerUtil) :
        WatsonPresenter(stringProvider, localyticsHandler, partnerUtil, prefs), FluMvpContract.Presenter {

    /**
     * Set only by attach and detach; every callback checks it for null, so results arriving after
     * detach are dropped.
     */
    var view: FluMvpContract.View? = null
        private set
    /**
     * Cleared when a fetch starts and set from the fetched data just before Results is rendered,
     * so it is null while Loading shows.
     */
    internal var adConfig: ViewAdConfig? = null

    /**
     * Makes incrementTriggers run at most once per presenter instance, on the first data
     * conversion; later fetches do not count again.
     */
    private var triggerCheck = true

    private var dataFetchDisposable by DisposableDelegate()
    private var adPrefetchDisposable by DisposableDelegate()

    override fun getOnBoardingKey() = TwcPrefs.Keys.WM_FLU_ONBOARD_SHOWN_NUM

    /**
     * NOTE
     * .subscribe arguments are (next: ...,  error: ...)
     */

    private fun fetchData() {
        view?.let { v ->
            LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW,
                    "Fetching data, rendering loading state")
            adConfig = null
            v.render(FluViewState.Loading)

            // A null emission is skipped and leaves the Loading state on screen; a failure goes to
            // handleError, which renders Error.
            dataFetchDisposable = interactor.getData().subscribe({ data -> data?.let(handleData()) }, handleError())

        } ?: throw IllegalStateException("Attempt to fetch data with view detached")
    }

    /**
     * Picks the map time slice for a day index and falls back to the first slice when the index is
     * out of range; with 3 slices, index 5 or -1 gives slice 0, and an empty list gives "".
     */
    private fun getTimeSlice(timeSliceList: VectorMapsProductTimes, index: Int): String {
        val validTimeSlices = timeSliceList.validTimeSlices
        return when {
            index < validTimeSlices.size && index >= 0 -> validTimeSlices[index]
            validTimeSlices.isNotEmpty() -> validTimeSlices[0]
            else -> ""
        }
    }

    /**
     * The WatsonData is destructured in order into the weather, the saved location, the ad config
     * and the time slices.
     */
    private fun handleData(): (WatsonData) -> Unit = { (weatherForLocation, savedLocation, config, timeSliceList) ->
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "Got data")
        view?.let {
            LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "Converting and rendering")
            adConfig = config
            it.render(modelToViewState(weatherForLocation, savedLocation, config, timeSliceList))
        }
    }

    private fun handleError(): (Throwable) -> Unit {
        return { error ->
            LogUtil.e(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, error, "Got error")
            view?.let {
                LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_FLU_VIEW, "Rendering error state")
                it.render(FluViewState.Error(error))
            }
        }
    }

    private fun makeEvidenceData(weatherForLocation: WeatherForLocation, fluDayIndex: Int, evidenceDial: Int): EvidenceData? {
        val forecast = weatherForLocation.dailyForecast?.dailyForecast?.get(fluDayIndex)
        // With no daily forecast the result is null and the Results state carries no evidence
        // data.
        return forecast?.let { day ->
            val humidity = day.dayPart?.relativeHumidity ?: day.nightPart?.relativeHumidity ?: 0
            val iconCode = day.dayPart?.iconCode ?: day.nightPart?.iconCode ?: 0
            val tempMax = day.temperatureMax ?: "--"
            val tempMin = day.temperatureMin
            val carouselContent = stringProvider.provideCarousalContent()
            // This returns from makeEvidenceData itself; with no carousel content the let yields
            // null. Entries 0 to 2 are read, so the carousel needs at least three.
            carouselContent?.let {
                return EvidenceData(
                        it[0].title, it[0].description,
                        it[1].title, it[1].description,
                        it[2].title, it[2].description,
                        humidity / 100f,
                        humidity.toString() + '%',
                        evidenceDial / 100f,
                        evidenceDial.toString() + '%',
                        iconCode,
                        "${tempMax}°",
                        "${tempMin}°",
                        stringProvider.provideWatsonFeedEvidenceCarousalOpenText(),
                        stringProvider.provideWatsonFeedEvidenceCarousalCloseText())
            }
        }
    }

    private fun modelToViewState(weatherForLocation: WeatherForLocation, location: SavedLocation, adConfig: ViewAdConfig, timeSliceList: VectorMapsProductTimes): FluViewState.Results {
        if (triggerCheck) {
            // The trigger type string from Airlock config picks which trigger counter goes up.
            fluTriggerProvider.incrementTriggers(stringProvider.provideTriggerType())
            triggerCheck = false
        }
        val fluTriggerData = fluTriggerProvider.getTriggerData(weatherForLocation, stringProvider)
        return FluViewState.Results(
                weatherForLocation,
                adConfig,
                title, // title from watson impl
                fluMapProvider.provideMapPath(
                        location,
                        stringProvider.provideMapLayer(),
                        getTimeSlice(timeSliceList, fluTriggerData.medianDayIndex)),
                makeEvidenceData(weatherForLocation, fluTriggerData.medianDayIndex, fluTriggerData.evidenceDial),
                fluTriggerData)
    }

    fun adPreload(view: FluMvpContract.View) {
        // Gives the config to the view passed in, not the stored one, so it works before attach;
        // no error handler is passed.
        adPrefetchDisposable = interactor.getAdConfig().subscribe({ view.adPreload(it) })
    }

    fun attach(view: FluMvpContract.View) {
        // The view must be set before fetchData, which throws when no view is attached.
        this.view = view
        interactor.setup()
        fetchData()
    }

    fun detach() {
        view = null
        interactor.tearDown()
        // Disposing the fetch here ends pending callbacks; the view is already null, so any
        // callback that slips through renders nothing.
        dataFetchDisposable.dispose()
        adPrefetchDisposable.dispose()
    }

    companion object {
        private const val TAG = "WatsonPresenter"
    }
}
