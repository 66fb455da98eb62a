package com.weather.dal2.weatherdata

import com.squareup.otto.Subscribe
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.system.TwcBus
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The weather data posted on the data bus, as a stream: each [WeatherForLocation] posted on [bus]
 * is emitted, and a new subscriber gets the latest one first.
 */
class WeatherForLocationRepo @JvmOverloads constructor(bus: TwcBus = DataAccessLayer.BUS) {

    private val subject = BehaviorSubject.create<WeatherForLocation>().toSerialized()

    init {
        bus.register(this)
    }

    /** The posted weather data, the latest first. */
    fun getWeatherStream(): Observable<WeatherForLocation> = subject.hide()

    /** Kotlin callers' form of [getWeatherStream]. */
    @get:JvmName("weatherStream")
    val weatherStream: Observable<WeatherForLocation>
        get() = getWeatherStream()

    @Subscribe
    fun onWeatherData(weatherForLocation: WeatherForLocation) {
        subject.onNext(weatherForLocation)
    }
}
