/*
 * Converts WeatherForLocation events posted on the bus into air quality WeatherData values and
 * pairs the latest one with the card's ad config. setup must register with the bus before events
 * arrive, and tearDown stops them. Values go through a serialized BehaviorSubject, so posts from
 * any thread are ordered and late subscribers get the most recent value.
 */
package com.weather.Weather.daybreak.cards.airquality

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.AirQuality
import com.weather.dal2.weatherdata.AirQualityScale
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

open class AirQualityInteractor @Inject constructor(private val bus: TwcBus,
                                                    private val adConfigRepo: AdConfigRepo) {

    /**
     * No initial value is given, so subscribers see nothing until the first weather event.
     */
    private val airQualitySubject = BehaviorSubject.create<WeatherData<Pair<AirQuality, AirQualityScale>>>().toSerialized()

    /**
     * This method returns user's location's air quality data.
     */
    open fun getAirQualityData(): Observable<Pair<WeatherData<Pair<AirQuality, AirQualityScale>>, ViewAdConfig>> {
        // combineLatest emits only once both the subject and the ad stream have produced a value.
        // After that it emits the latest pair whenever either side changes.
        return Observable.combineLatest(airQualitySubject,
                getAd(),
                BiFunction<WeatherData<Pair<AirQuality, AirQualityScale>>, ViewAdConfig, Pair<WeatherData<Pair<AirQuality, AirQualityScale>>, ViewAdConfig>> { weather, view -> weather to view}
        )
    }

    open fun getAd():Observable<ViewAdConfig>{
        return adConfigRepo.getAdForView("AdsConfiguration.weather.card.aq")
    }

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }

    /**
     * Otto calls this for each posted WeatherForLocation while the interactor is registered.
     */
    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        val meta = weather.metadata
        LogUtil.d("AirQualityInteractor", LoggingMetaTags.TWC_AIR_QUALITY, "Got WeatherForLocation with AQ data: AirQualityScale=%1s, AirQuality=%2s", weather.metadata, weather.airQuality)
        // Failures are sent as WeatherData.Error values, not as onError, so the subject never
        // terminates and later updates still flow. Success metadata with a null airQuality and any
        // other metadata each produce a different error message.
        if (meta is WeatherForLocationSuccessMetadata) {
            val aq = weather.airQuality
            if (aq != null) {
                airQualitySubject.onNext(WeatherData.Success(aq to meta.scale))
            } else {
                airQualitySubject.onNext(WeatherData.Error("Null AirQuality"))
            }
        } else {
            airQualitySubject.onNext(WeatherData.Error("Invalid meta data"))
        }
    }
}
