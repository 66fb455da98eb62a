/*
 * Bridges the Otto event bus to Rx: the listener that createListener returns wraps each posted
 * WeatherForLocation in a new PrecipModel. It emits that model through its subject as an onNext
 * notification.
 */
package com.weather.snapshot.data

import com.squareup.otto.Subscribe
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import io.reactivex.Notification

class PrecipModelObservableProvider(eventBus: TwcBus): EventBusObservableProvider<Notification<PrecipModel>>(eventBus) {

    override fun createListener(): EventBusListener<Notification<PrecipModel>> {
        return PrecipModelEventBusListener()
    }

    private class PrecipModelEventBusListener: EventBusListener<Notification<PrecipModel>>(){
        /**
         * Otto calls this for every posted WeatherForLocation, and only onNext notifications are
         * produced here.
         */
        @Subscribe
        fun onWeatherData(weatherData: WeatherForLocation) {
            subject.onNext(Notification.createOnNext(PrecipModel(weatherData)))
        }
    }
}
