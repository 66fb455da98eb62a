/*
 * Pairs the latest weather data received over the event bus with the ad configuration for the
 * today card. Bus events feed a replaying subject, and getTodayDetails combines that subject with
 * the ad stream. Nothing is emitted until setup has registered with the bus and at least one
 * weather update has arrived. tearDown undoes setup and stops further updates.
 */
package com.weather.Weather.daybreak.cards.todaydetails.model

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

open class TodayDetailsInteractor @Inject constructor (private val bus: TwcBus, private val adStateRepo: AdConfigRepo) {

    /**
     * Replays the last weather to each new subscriber; serialized so onNext calls from different
     * threads are not interleaved.
     */
    private val weatherForLocationSubject = BehaviorSubject.create<WeatherForLocation>().toSerialized()

    open fun getAd(): Observable<ViewAdConfig>
            = adStateRepo.getAdForView(TODAY_VIEW_AD)

    /**
     * Emits a new pair whenever either source emits, but only after both have emitted at least
     * once; each call builds a new combined stream over the same subject.
     */
    open fun getTodayDetails(): Observable<Pair<WeatherForLocation, ViewAdConfig>> = Observable.combineLatest(weatherForLocationSubject, getAd(),
                                    BiFunction<WeatherForLocation, ViewAdConfig, Pair<WeatherForLocation, ViewAdConfig>> { t1, t2 -> t1 to t2})

    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "Got WeatherForLocation: %s", weather)
        weatherForLocationSubject.onNext(weather)
    }

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }

    companion object {
        private const val TAG = "TodayDetailsInteractor"
        private const val TODAY_VIEW_AD = "AdsConfiguration.weather.card.today"
    }
}
