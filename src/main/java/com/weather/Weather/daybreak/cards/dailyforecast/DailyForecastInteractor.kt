/*
 * Turns weather updates from the event bus into a stream of daily forecast results paired with the
 * card's ad configuration. setup registers this instance so onWeatherDataUpdate receives
 * WeatherForLocation events, and tearDown unregisters it. Each event is pushed into a subject as
 * either an error or a success. getDailyForecast combines that subject's latest value with the ad
 * stream.
 */
package com.weather.Weather.daybreak.cards.dailyforecast

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationMetadata
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

class DailyForecastInteractor @Inject constructor(
    private val adConfigRepo: AdConfigRepo,
    private val bus: TwcBus
) {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, and this one starts with
     * an error, so it always holds a value; toSerialized serializes onNext calls made from
     * different threads.
     */
    private val dailyForecastSubject: Subject<WeatherData<DailyForecast>> =
        BehaviorSubject.createDefault<WeatherData<DailyForecast>>(
            WeatherData.Error("No Data")).toSerialized()

    fun getAd(): Observable<ViewAdConfig> {
        return adConfigRepo.getAdForView("AdsConfiguration.weather.card.daily")
    }

    fun getDailyForecast(): Observable<Pair<WeatherData<DailyForecast>, ViewAdConfig>> {
        // Emits nothing until the ad stream emits once, then a new pair whenever either source
        // emits.
        return Observable.combineLatest(
            dailyForecastSubject,
            getAd(),
            BiFunction { dailyForecast: WeatherData<DailyForecast>, adData: ViewAdConfig ->
                Pair(dailyForecast, adData)
            }
        )
    }

    @Subscribe()
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        val metadata: WeatherForLocationMetadata = weather.metadata
        LogUtil.d(
            TAG, LoggingMetaTags.TWC_DAILY_FORECAST, "Received WeatherForLocation with daily forecast data: metadata='%s'", metadata
        )

        // Failed metadata becomes an error value, which replaces any earlier success as the latest
        // item.
        if (metadata !is WeatherForLocationSuccessMetadata) {
            dailyForecastSubject.onNext(WeatherData.Error("Received invalid/unsuccessful meta data from WeatherForLocation"))
            return
        }

        val dailyForecast: DailyForecast? = weather.dailyForecast

        LogUtil.d(TAG, LoggingMetaTags.TWC_DAILY_FORECAST, "Daily forecast data='%s'", dailyForecast)

        // Success metadata may still carry no daily forecast, and that case is also reported as an
        // error.
        if (dailyForecast == null) {
            dailyForecastSubject.onNext(WeatherData.Error("Received null daily forecast data from WeatherForLocation"))
            return
        }

        LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_DAILY_FORECAST,
            "Success receiving valid daily forecast data from WeatherForLocation: dailyForecast='%s'",
            dailyForecast
        )

        dailyForecastSubject.onNext(WeatherData.Success(dailyForecast))
    }

    fun setup() {
        bus.register(this)
    }

    fun tearDown() {
        bus.unregister(this)
    }

    companion object {
        private const val TAG = "DailyForecastInteractor"
    }
}
