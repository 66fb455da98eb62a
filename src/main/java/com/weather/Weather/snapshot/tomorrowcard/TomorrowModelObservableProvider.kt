/*
 * Turns weather events posted on the bus into a stream of TomorrowModel notifications. The
 * provider supplies a listener that wraps each WeatherForLocation in a TomorrowModel and pushes it
 * to the listener's subject as an onNext notification.
 */
package com.weather.Weather.snapshot.tomorrowcard

import com.squareup.otto.Subscribe
import com.weather.Weather.snapshot.data.EventBusObservableProvider
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation

import io.reactivex.Notification

internal class TomorrowModelObservableProvider(eventBus: TwcBus) : EventBusObservableProvider<Notification<TomorrowModel>>(eventBus) {

    override fun createListener(): EventBusObservableProvider.EventBusListener<Notification<TomorrowModel>> {
        return TomorrowModelEventBusListener()
    }

    private class TomorrowModelEventBusListener : EventBusObservableProvider.EventBusListener<Notification<TomorrowModel>>() {

        /**
         * Otto routes each posted WeatherForLocation here by its parameter type.
         */
        @Subscribe
        fun onWeatherData(weatherData: WeatherForLocation) {
            subject.onNext(Notification.createOnNext(TomorrowModel(weatherData)))
        }
    }

}
