/*
 * Turns event bus weather and location events into one RxJava stream of (cold and flu, location)
 * pairs. Bus handlers push into two BehaviorSubjects, and getData combines their latest values.
 * Events arrive only between setup() and tearDown(), and the stream emits nothing until both
 * subjects hold a value.
 */
package com.weather.Weather.watsonmoments.map

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.locations.LocationManager
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.ColdAndFlu
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

open class WatsonDetailsRadarModuleInteractor @Inject constructor(
    private val bus: TwcBus,
    private val schedulerProvider: SchedulerProvider,
    private val locationManager: LocationManager
) {

    /**
     * Wrappers let an absent cold and flu value travel through the subjects, since RxJava 2
     * rejects null items.
     */
    class CurrentLocationState(val savedLocation: SavedLocation)
    class ColdAndFluState(val coldAndFlu: ColdAndFlu?)

    /**
     * BehaviorSubject replays its latest value to new subscribers, so data received before getData
     * is subscribed is not lost; toSerialized orders onNext calls made from different threads.
     */
    private val coldAndFluForLocationSubject = BehaviorSubject.create<ColdAndFluState>().toSerialized()
    private val currentLocationSubject = BehaviorSubject.create<CurrentLocationState>().toSerialized()

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }

    @Subscribe
    fun onWeatherDataUpdate(weather: WeatherForLocation) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "Got WeatherForLocation: %s", weather)
        // A missing cognitiveHealth still emits a state, with a null cold and flu value.
        coldAndFluForLocationSubject.onNext(ColdAndFluState(weather.cognitiveHealth?.coldAndFlu))
    }

    open fun getData(): Observable<Pair<ColdAndFlu?, SavedLocation>> {
        // Seeds the location from the location manager on each call; if there is none, the stream
        // waits for an active LocationChange.
        locationManager.currentLocation?.let {
            currentLocationSubject.onNext(CurrentLocationState(it))
        }
        // Example: a weather event plus the seeded location emit (coldAndFlu, location); a later
        // active location change emits again with the same coldAndFlu and the new location.
        return Observable.combineLatest(
            coldAndFluForLocationSubject, currentLocationSubject,
            BiFunction<ColdAndFluState, CurrentLocationState, Pair<ColdAndFlu?, SavedLocation>> { coldAndFlu: ColdAndFluState, location: CurrentLocationState ->
                Pair(coldAndFlu.coldAndFlu, location.savedLocation)
            }).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    @Subscribe
    fun onLocationChanged(locationChange: LocationChange) {
        // Only changes flagged ACTIVE update the stream, and a change with a null location is
        // ignored.
        if (locationChange.flags.contains(LocationChange.Flags.ACTIVE)) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "Got locationChange : %s", locationChange)
            locationChange.location?.let {
                currentLocationSubject.onNext(CurrentLocationState(it))
            }
        }
    }

    companion object {
        private const val TAG = "WatsonDetailsRadarModuleInteractor"
    }
}
