/*
 * Turns bus weather updates into an Rx stream of hourly forecast results paired with the hourly
 * card's ad config. setup registers this object on the bus, and from then on onWeatherDataUpdate
 * pushes a Success or Error into a behavior subject. hourlyForecast combines that subject with the
 * ad stream, and tearDown unregisters it.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.base.WeatherData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.functions.BiFunction
import javax.inject.Inject

open class HourlyForecastInteractor @Inject constructor(
    private val adConfigRepo: AdConfigRepo,
    private val bus: TwcBus
) {

    /**
     * Starts with an Error so new subscribers get an error state before the first update;
     * toSerialized makes onNext calls from different threads arrive one at a time.
     */
    private val hourlyForecastSubject: Subject<WeatherData<HourlyForecast>> = BehaviorSubject.createDefault<WeatherData<HourlyForecast>>(WeatherData.Error("No Data")).toSerialized()

    /**
     * Each read asks the repo for a new ad stream for the hourly card slot.
     */
    val ad: Observable<ViewAdConfig>
        get() = adConfigRepo.getAdForView("AdsConfiguration.weather.card.hourly")

    /**
     * combineLatest emits nothing until the ad stream has emitted once, since the subject already
     * holds a value; after that, a new value from either side emits a new pair with the latest of
     * the other. Each read builds a new combined stream.
     */
    val hourlyForecast: Observable<Pair<WeatherData<HourlyForecast>, ViewAdConfig>>
        get() = Observable.combineLatest(
            hourlyForecastSubject, ad,
            object : BiFunction<WeatherData<HourlyForecast>, ViewAdConfig, Pair<WeatherData<HourlyForecast>, ViewAdConfig>> {
                override fun apply(dailyForecast: WeatherData<HourlyForecast>, adData: ViewAdConfig): Pair<WeatherData<HourlyForecast>, ViewAdConfig> {
                    return Pair(dailyForecast, adData)
                }
            })

    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        // Metadata that is not a success becomes an Error, replacing any earlier Success for
        // current subscribers.
        if (weather.metadata !is WeatherForLocationSuccessMetadata) {
            hourlyForecastSubject.onNext(WeatherData.Error("Received invalid/unsuccessful meta data from WeatherForLocation"))
            return
        }

        val hourlyForecast = weather.hourlyForecast
        if (hourlyForecast == null) {
            hourlyForecastSubject.onNext(WeatherData.Error("Received null hourly forecast data from WeatherForLocation"))
        } else {
            hourlyForecastSubject.onNext(WeatherData.Success(hourlyForecast))
        }
    }

    fun setup() {
        bus.register(this)
    }

    fun tearDown() {
        bus.unregister(this)
    }
}
