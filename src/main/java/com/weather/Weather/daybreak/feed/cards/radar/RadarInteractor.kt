/*
 * Combines the radar card's ad configuration stream with the current location into one stream of
 * pairs. getRadarData first pushes the location manager's current location into a shared subject,
 * then joins that subject with the ad config stream. onLocationChange later pushes new locations,
 * but only after setup has registered this object on the bus. tearDown removes the registration.
 */
package com.weather.Weather.daybreak.feed.cards.radar

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.locations.LocationManager
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.system.TwcBus

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

/**
 * Interactor for the Radar.
 *
 * Manages subscriptions.
 */
open class RadarInteractor @Inject constructor(private val adConfigRepo: AdConfigRepo,
                                               private val bus: TwcBus,
                                               private val locationManager: LocationManager) {

    /**
     * Wraps the location so that a null location can still be emitted, because RxJava 2 rejects
     * null items.
     */
    private class CurrentLocationState(val savedLocation: SavedLocation?)

    /**
     * Replays the latest location to each new subscriber. It is serialized because onNext can come
     * from both the bus handler and getRadarData.
     */
    private val currentLocationSubject: Subject<CurrentLocationState> = BehaviorSubject.create<CurrentLocationState>().toSerialized()

    open val adConfig: Observable<ViewAdConfig>
        get() = adConfigRepo.getViewAdConfigStream("MainScreen.Radar")

    open fun getRadarData() : Observable<Pair<ViewAdConfig, SavedLocation?>> {
        /**
         * The location is pushed before combining so that combineLatest already has one value on
         * this side. Each call pushes a fresh value to every existing subscriber as well.
         */
        currentLocationSubject.onNext(CurrentLocationState(locationManager.getCurrentLocation()))
        return Observable.combineLatest<ViewAdConfig, CurrentLocationState, Pair<ViewAdConfig, SavedLocation?>>(
                adConfig,
                currentLocationSubject,
                BiFunction { adConfig, currentLocationState ->
                    Pair(adConfig, currentLocationState.savedLocation)
                })
    }

    @Subscribe
    @SuppressWarnings("unused")
    fun onLocationChange(change: LocationChange) {
        // Changes without the ACTIVE flag are ignored, so the pair keeps the previous location.
        if (change.flags.contains(LocationChange.Flags.ACTIVE)) {
            currentLocationSubject.onNext(CurrentLocationState(change.location))
        }
    }

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
    }
}
