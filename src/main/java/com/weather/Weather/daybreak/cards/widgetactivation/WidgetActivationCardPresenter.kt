/*
 * Turns the interactor's weather stream into view states for the widget activation card. attach
 * sets up the interactor and subscribes on the io scheduler. Each emission is mapped to a state
 * and delivered to the view on the main scheduler. detach tears the interactor down and disposes
 * that subscription.
 */
package com.weather.Weather.daybreak.cards.widgetactivation

import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.base.WeatherData
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class WidgetActivationCardPresenter @Inject constructor(private val interactor: WidgetActivationInteractor,
                                                        private val schedulerProvider: SchedulerProvider,
                                                        private val locationManager: LocationManager,
                                                        private val stringProvider: WidgetActivationStringProvider) : WidgetActivationMvpContract.Presenter {

    private fun dataToViewState(weatherData: WeatherData<WeatherForLocation>): WidgetActivationCardViewState {
        // Success gives Results built from the active location name; any other result gives Error
        // with a new RuntimeException carrying no message.
        return when (weatherData) {
            is WeatherData.Success -> {
                // The chosen name depends on whether follow-me is treated as the current location.
                val activeName = weatherData.data.metadata.location.getActiveName(locationManager.isFollowMeAsCurrent)
                WidgetActivationCardViewState.Results(stringProvider.provideWidgetActivationTitle(activeName), stringProvider.textFormat(activeName))
            }
            else -> WidgetActivationCardViewState.Error(RuntimeException())
        }
    }

    private var dataFetchDisposable: Disposable by DisposableDelegate()

    override fun attach(view: WidgetActivationMvpContract.View) {
        interactor.setup()
        // map comes before observeOn, so dataToViewState runs on the io thread; only render and
        // handleError run on main.
        dataFetchDisposable = interactor.getWeatherStream()
                .subscribeOn(schedulerProvider.io())
                .map(this::dataToViewState)
                .observeOn(schedulerProvider.main())
                .subscribe(view::render, view::handleError)
    }

    override fun detach() {
        interactor.tearDown()
        dataFetchDisposable.dispose()
    }
}
