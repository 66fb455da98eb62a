/*
 * Turns WeatherForLocation events posted on the event bus into a stream of TemplateCardModel
 * notifications, with the listener supplied to the base provider through createListener.
 */
package com.weather.Weather.snapshot.templatecard

import com.squareup.otto.Subscribe
import com.weather.Weather.snapshot.data.EventBusObservableProvider
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import io.reactivex.Notification

class TemplateCardObservableProvider(eventBus: TwcBus) : EventBusObservableProvider<Notification<TemplateCardModel>>(eventBus) {

    override fun createListener(): EventBusObservableProvider.EventBusListener<Notification<TemplateCardModel>> {
        return TemplateModelEventBusListener()
    }

    private class TemplateModelEventBusListener : EventBusListener<Notification<TemplateCardModel>>() {
        /**
         * Otto delivers each posted WeatherForLocation to this method.
         */
        @Subscribe
        fun onWeatherData(weatherData: WeatherForLocation) {
            // Only onNext notifications are produced here, one new model per weather event.
            subject.onNext(Notification.createOnNext (TemplateCardModel(weatherData)))
        }
    }
}
