/*
 * Feeds the allergy card with data. Weather updates posted on the event bus are pushed into a
 * replaying subject, and getData combines the latest weather with the card's ad configuration into
 * AllergyData. setup must run before any update can arrive, because only then is this object
 * registered on the bus, and tearDown stops further updates. Results are produced on the io
 * scheduler and delivered on the main one.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

open class AllergyInteractor
@Inject constructor(
    private val bus: TwcBus,
    private val schedulerProvider: SchedulerProvider,
    private val adConfigRepo: AdConfigRepo
) {

    // Replays only the newest weather to each new subscriber, so a getData subscription made after
    // an update still receives it. It is serialized so bus deliveries from different threads
    // cannot overlap onNext calls. It lives as long as this object, across tearDown and setup.
    private val weatherForLocationSubject: Subject<WeatherForLocation> = BehaviorSubject.create<WeatherForLocation>().toSerialized()

    open fun getAdConfig(): Observable<ViewAdConfig> = adConfigRepo.getAdForView("AdsConfiguration.weather.card.allergy")

    // combineLatest emits nothing until both weather and ad config have emitted once. After that
    // it emits again whenever either source emits, pairing the new value with the other source's
    // latest one.
    fun getData(): Observable<AllergyData> = Observable.combineLatest(
        weatherForLocationSubject,
        getAdConfig(),
        BiFunction<WeatherForLocation, ViewAdConfig, AllergyData> { weatherForLocation, adData ->
            handleData(weatherForLocation, adData)
        })
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.main())

    fun handleData(state: WeatherForLocation, adConfig: ViewAdConfig) =  AllergyData(state, adConfig)

    // Called by the bus for each posted WeatherForLocation, but only between setup and tearDown.
    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_ALLERGY_VIEW, "Got WeatherForLocation: $weather")
        weatherForLocationSubject.onNext(weather)
    }

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }

    companion object {
        private const val TAG = "AllergyInteractor"
    }
}
