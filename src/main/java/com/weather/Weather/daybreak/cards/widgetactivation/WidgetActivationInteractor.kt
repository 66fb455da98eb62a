/*
 * Bridges Otto bus events into an Rx stream. setup registers this object on the bus, and tearDown
 * unregisters it. While it is registered, each WeatherForLocation goes to onWeatherDataUpdate.
 * That method wraps the update as Success or Error and emits it on a BehaviorSubject.
 * getWeatherStream exposes that subject read-only, and a new subscriber immediately receives the
 * latest value. The subject is never completed, so after tearDown its subscribers simply stop
 * getting updates.
 */
package com.weather.Weather.daybreak.cards.widgetactivation

import com.squareup.otto.Subscribe
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

/**
 * Interactor containing logic to listen to weather model updates
 */
internal open class WidgetActivationInteractor @Inject constructor(
        private val bus: TwcBus
) {
    /**
     * Serialized so that onNext calls from different threads reach subscribers one at a time.
     */
    private val weatherForLocationSubject: Subject<WeatherData<WeatherForLocation>> = BehaviorSubject.create<WeatherData<WeatherForLocation>>().toSerialized()

    /**
     * Get the stream of the latest WeatherForLocation model status.
     */
    fun getWeatherStream(): Observable<WeatherData<WeatherForLocation>> = weatherForLocationSubject.hide()!!

    /**
     * Otto invokes this only between setup and tearDown.
     */
    @Subscribe
    @Suppress("UNUSED") // otto
    fun onWeatherDataUpdate(weatherForLocation: WeatherForLocation) {
        val metadata = weatherForLocation.metadata
        LogUtil.d(TAG, LoggingMetaTags.TWC_WIDGET_ACTIVATION_VIEW, "Received WeatherForLocation with metadata='%s'", metadata)

        // Any metadata other than the success type becomes an Error with a fixed message. The
        // original metadata appears only in the log above.
        when (metadata) {
            is WeatherForLocationSuccessMetadata -> weatherForLocationSubject.onNext(WeatherData.Success(weatherForLocation))
            else -> weatherForLocationSubject.onNext(WeatherData.Error("Received invalid/unsuccessful meta data from WeatherForLocation"))
        }
    }

    open fun setup() = bus.register(this)
    open fun tearDown() = bus.unregister(this)

    companion object {
        private const val TAG = "WidgetActivationInteractor"
    }
}
