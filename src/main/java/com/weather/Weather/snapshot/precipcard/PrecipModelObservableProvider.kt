/*
 * Turns weather data posted on the Otto event bus into a stream of PrecipModel notifications. The
 * listener created here receives each WeatherForLocation through @Subscribe and pushes a wrapped
 * PrecipModel into the subject it inherits from EventBusObservableProvider. Only onNext
 * notifications come from this code.
 */
package com.weather.Weather.snapshot.precipcard

import com.squareup.otto.Subscribe
import com.weather.Weather.snapshot.data.EventBusObservableProvider
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation

import io.reactivex.Notification

class PrecipModelObservableProvider(eventBus: TwcBus) : EventBusObservableProvider<Notification<PrecipModel>>(eventBus) {
    override fun createListener(): EventBusListener<Notification<PrecipModel>> {
        return PrecipModelEventBusListener()
    }

    private class PrecipModelEventBusListener : EventBusObservableProvider.EventBusListener<Notification<PrecipModel>>() {
        @Subscribe
        fun onWeatherData(weatherData: WeatherForLocation) {
            subject.onNext(Notification.createOnNext(PrecipModel(weatherData)))
        }

    }
}
