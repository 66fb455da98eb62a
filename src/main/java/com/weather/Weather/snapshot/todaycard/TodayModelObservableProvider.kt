/*
 * Turns WeatherForLocation events posted on the Otto-based event bus into a stream of TodayModel
 * notifications, through a listener whose subject emits one item per event.
 */
package com.weather.Weather.snapshot.todaycard

import com.squareup.otto.Subscribe
import com.weather.Weather.snapshot.data.EventBusObservableProvider
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation

import io.reactivex.Notification

class TodayModelObservableProvider constructor(eventBus: TwcBus) : EventBusObservableProvider<Notification<TodayModel>>(eventBus) {
    override fun createListener(): EventBusListener<Notification<TodayModel>> {
        return TodayModelEventBusListener()
    }

    private class TodayModelEventBusListener : EventBusListener<Notification<TodayModel>>() {

        @Subscribe
        fun onWeatherData(weatherData : WeatherForLocation) {
            // Each event is wrapped only as an onNext notification; this listener never emits an
            // error or completion.
            subject.onNext(Notification.createOnNext(TodayModel(data = weatherData)))
        }
    }
}
