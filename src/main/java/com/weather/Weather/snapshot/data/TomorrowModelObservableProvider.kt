/*
 * Turns each WeatherForLocation delivered to the Otto @Subscribe handler into a TomorrowModel,
 * wraps it as an onNext Notification and pushes it into the listener's subject. createListener
 * returns a new listener on each call.
 */
package com.weather.Weather.snapshot.data

import com.squareup.otto.Subscribe
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation

import io.reactivex.Notification

class TomorrowModelObservableProvider(eventBus: TwcBus) : EventBusObservableProvider<Notification<TomorrowModel>>(eventBus) {
    private class TomorrowModelEventBusListener : EventBusListener<Notification<TomorrowModel>>() {
        @Subscribe
        fun onWeatherData(weatherData: WeatherForLocation) {
            subject.onNext(Notification.createOnNext(TomorrowModel(weatherData)))
        }
    }

    override fun createListener(): EventBusListener<Notification<TomorrowModel>> = TomorrowModelEventBusListener()
}
