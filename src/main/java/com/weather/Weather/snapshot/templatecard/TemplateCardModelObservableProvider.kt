/*
 * Turns each WeatherForLocation posted on the TwcBus into a TemplateCardModel, wraps it as an
 * onNext Notification, and pushes it into the subject of the listener this provider creates for
 * its base event-bus observable.
 */
package com.weather.Weather.snapshot.templatecard

import com.squareup.otto.Subscribe
import com.weather.Weather.snapshot.data.EventBusObservableProvider
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import io.reactivex.Notification

class TemplateCardModelObservableProvider(eventBus: TwcBus): EventBusObservableProvider<Notification<TemplateCardModel>>(eventBus) {

    override fun createListener(): EventBusListener<Notification<TemplateCardModel>> {
        return TemplateModelEventBusListener()
    }

    private class TemplateModelEventBusListener: EventBusListener<Notification<TemplateCardModel>>(){
        @Subscribe
        fun onWeatherData(weatherData: WeatherForLocation) {
            subject.onNext(Notification.createOnNext(TemplateCardModel(weatherData)))
        }
    }
}
