/*
 * Turns weather payloads posted on the event bus into a stream of moon phase model notifications,
 * through a listener created by createListener.
 */
package com.weather.Weather.snapshot.moonphasecard

import com.squareup.otto.Subscribe
import com.weather.Weather.snapshot.data.EventBusObservableProvider
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import io.reactivex.Notification

class MoonPhaseModelObservableProvider(eventBus: TwcBus)
    : EventBusObservableProvider<Notification<MoonPhaseModel>>(eventBus) {

    override fun createListener(): EventBusListener<Notification<MoonPhaseModel>> {
        return MoonPhaseModelEventBusListener()
    }

    private class MoonPhaseModelEventBusListener: EventBusListener<Notification<MoonPhaseModel>>() {
        @Subscribe
        fun onWeatherData(weatherData: WeatherForLocation) {
            // Each WeatherForLocation event, repeats included, yields a new model wrapped as an
            // onNext notification; this listener emits nothing else.
            subject.onNext(Notification.createOnNext(MoonPhaseModel(weatherData)))
        }
    }
}
