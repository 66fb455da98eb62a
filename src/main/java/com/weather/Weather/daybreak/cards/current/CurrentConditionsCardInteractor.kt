/*
 * Turns weather updates from the bus into current-conditions card data and exposes the latest
 * result as an Observable. Between setup and tearDown the instance is registered on the bus, so
 * onWeatherDataUpdate receives each WeatherForLocation. It emits an Error when the metadata is
 * unsuccessful or current conditions are missing. Otherwise it emits a Success that bundles the
 * conditions, daily forecast, top alert and severe rule.
 */
package com.weather.Weather.daybreak.cards.current

import com.squareup.otto.Subscribe
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.dal2.weatherdata.severe.SevereRulesProvider

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class CurrentConditionsCardInteractor @Inject constructor(private val bus: TwcBus, private val severeRulesProvider: SevereRulesProvider) {

    /**
     * Seeded with an Error so that new subscribers get a value before any update arrives;
     * serialized so that concurrent onNext calls are delivered one at a time.
     */
    private val dataSubject = BehaviorSubject.createDefault<WeatherData<CurrentConditionsCardPresenter.Data>>(WeatherData.Error("No Data")).toSerialized()

    val currentConditions: Observable<WeatherData<CurrentConditionsCardPresenter.Data>>
        get() = dataSubject

    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        val meta = weather.metadata
        if (meta !is WeatherForLocationSuccessMetadata) {
            dataSubject.onNext(WeatherData.Error("Received invalid/unsuccessful meta data from WeatherForLocation"))
            return
        }
        val currentConditionsData: CurrentConditions? = weather.currentConditions
        if (currentConditionsData == null) {
            dataSubject.onNext(WeatherData.Error("Received null current conditions data from WeatherForLocation"))
            return
        }

        val dailyForecast = weather.dailyForecast
        val alertHeadlines = weather.alertHeadlines
        // Null alert headlines become an empty list, so both severe lookups always receive a list.
        val alerts = alertHeadlines?.alerts ?: emptyList()
        val top = severeRulesProvider.getHighestPriorityAlert(alerts)
        val severeRule = severeRulesProvider.getHighestPriorityRuleOrDefault(alerts)

        dataSubject.onNext(WeatherData.Success(CurrentConditionsCardPresenter.Data(currentConditionsData, dailyForecast, top, severeRule)))
    }

    /**
     * Until this is called, subscribers see only the seeded Error.
     */
    fun setup() {
        bus.register(this@CurrentConditionsCardInteractor)
    }

    fun tearDown() {
        bus.unregister(this@CurrentConditionsCardInteractor)
    }
}
