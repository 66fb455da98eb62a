/*
 * Drives the air quality details screen. attach stores the view, sets up the interactor and
 * subscribes to its air quality data, rendering a loading state on subscription. Results are
 * observed on the main scheduler and mapped into a Results view state (pollutants, scale and ad
 * config) or an Error state. One disposable holds the current subscription and is released on
 * refetch and on detach.
 */
package com.weather.Weather.daybreak.cards.airquality.details

import com.weather.Weather.daybreak.cards.airquality.AirQualityInteractor
import com.weather.Weather.daybreak.cards.airquality.AirQualityScalePresenter
import com.weather.Weather.daybreak.cards.airquality.AirQualityStringProvider
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.dal2.weatherdata.AirQuality
import com.weather.dal2.weatherdata.AirQualityScale
import com.weather.dal2.weatherdata.Pollutant
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

class AirQualityDetailsPresenter @Inject constructor(
    private val interactor: AirQualityInteractor,
    private val stringProvider: AirQualityStringProvider,
    private val airQualityScalePresenter: AirQualityScalePresenter,
    private val schedulerProvider: SchedulerProvider
) : AirQualityDetailsContract.Presenter {

    /**
     * Set only in attach and read by every render path, so attach must run before any data
     * arrives.
     */
    private lateinit var view: AirQualityDetailsContract.View
    /**
     * Starts already disposed, so the first dispose in fetchData does nothing; afterwards it holds
     * the live subscription.
     */
    private var disposable: Disposable = Disposables.disposed()

    private fun fetchData() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AIR_QUALITY, "Fetching data, rendering loading state")

        // Cancels any earlier subscription so only one fetch renders into the view.
        disposable.dispose()

        // doOnSubscribe comes before observeOn, so Loading renders on the subscribing thread while
        // results and errors switch to the main scheduler.
        disposable = interactor
            .getAirQualityData()
            .doOnSubscribe { view.render(AirQualityDetailsViewState.Loading) }
            .observeOn(schedulerProvider.main())
            .subscribe(::handleData, ::handleError)
    }

    /**
     * Success destructures the pair into air quality and scale; a data-layer Error is wrapped in a
     * new Throwable and rendered like a stream failure.
     */
    private fun handleData(model: Pair<WeatherData<Pair<AirQuality, AirQualityScale>>, ViewAdConfig>) {
        when (val weatherData = model.first) {
            is WeatherData.Success -> weatherData.data
                .let { (quality, scale) -> modelToViewState(quality, scale, model.second) }
                .also(view::render)

            is WeatherData.Error -> AirQualityDetailsViewState.Error(Throwable(weatherData.exception)).also(view::render)
        }
    }

    /**
     * Handles failures of the stream itself, not Error values carried inside WeatherData.
     */
    private fun handleError(throwable: Throwable) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AIR_QUALITY, "handleWeatherDataError()")
        view.render(AirQualityDetailsViewState.Error(throwable))
    }

    /**
     * The primary pollutant and each other pollutant are mapped against the same scale.
     */
    private fun modelToViewState(data: AirQuality, scale: AirQualityScale, adConfig: ViewAdConfig): AirQualityDetailsViewState =
        AirQualityDetailsViewState.Results(
            adConfig,
            toViewState(data.primaryPollutant, scale),
            data.otherPollutants.map { toViewState(it, scale) },
            data.generalText,
            stringProvider.formatSensitiveText(data),
            stringProvider.formatDisclaimerText(data),
            stringProvider.formatSourceText(data),
            stringProvider.formatScaleCode(scale)
        )

    /**
     * Color and ratio both come from the pollutant's category index looked up in the scale.
     */
    private fun toViewState(pollutant: Pollutant, scale: AirQualityScale): AirQualityDetailsViewState.Results.PollutantViewState =
        AirQualityDetailsViewState.Results.PollutantViewState(
            airQualityScalePresenter.getIndexColor(pollutant.categoryIndex, scale),
            airQualityScalePresenter.getIndexRatio(pollutant.categoryIndex, scale),
            stringProvider.formatDialText(pollutant),
            stringProvider.formatPollutantTitle(pollutant),
            pollutant.category,
            stringProvider.formatPollutantDesc(pollutant)
        )

    override fun attach(view: AirQualityDetailsContract.View) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AIR_QUALITY, "attach()")

        this.view = view
        interactor.setup()
        fetchData()
    }

    /**
     * Leaves the view reference in place; a later attach replaces it and fetches again.
     */
    override fun detach() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_AIR_QUALITY, "detach()")

        interactor.tearDown()
        disposable.dispose()
    }

    companion object {
        private const val LOG_TAG = "AirQualityCardPresenter"
    }
}
