/*
 * Supplies the radar card with its ad configuration and active location. getRadarData seeds the
 * location subject with the current location and then combines it with the ad stream, so a later
 * emission from either one yields a new pair. Bus location updates arrive only between setup and
 * tearDown.
 */
package com.weather.Weather.daybreak.cards.radar

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.locations.LocationManager
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.system.TwcBus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

open class RadarInteractor @Inject constructor(
    private val adConfigRepo: AdConfigRepo,
    private val bus: TwcBus,
    private val locationManager: LocationManager
) {
    /**
     * Replays the latest state to new subscribers. It is serialized so that onNext from
     * getRadarData and from bus callbacks cannot overlap.
     */
    private val currentLocationSubject = BehaviorSubject.create<CurrentLocationState>().toSerialized()

    open fun getAd(): Observable<ViewAdConfig> {
        return adConfigRepo.getAdForView("AdsConfiguration.weather.card.radar")
    }

    open fun getRadarData(): Observable<Pair<ViewAdConfig, SavedLocation?>> {
        // onNext runs before combineLatest is built, so a pair is emitted as soon as the ad
        // arrives; a null location is still emitted, wrapped in the state.
        return currentLocationSubject.onNext(CurrentLocationState(locationManager.getCurrentLocation())).let {
            Observable.combineLatest(
                getAd(),
                currentLocationSubject,
                RadarDataCombiner
            )
        }
    }

    internal class CurrentLocationState constructor(val savedLocation: SavedLocation?)

    @Subscribe
    fun onLocationChange(change: LocationChange) {
        /**
         * Only changes flagged ACTIVE replace the state; all other changes are ignored.
         */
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
