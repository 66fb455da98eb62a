/*
 * Republishes active location changes from the data access layer bus as a replaying stream. The
 * subject starts with the current location when one exists, so a new subscriber to locationStream
 * gets it at once. Bus events arrive only after startListening registers this object, and the
 * registered flag keeps it from registering twice.
 */
package com.weather.Weather.locations

import com.squareup.otto.Subscribe
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.CurrentLocation
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class LocationChangedInteractor @Inject constructor() {

    private val locationSubject : BehaviorSubject<SavedLocation>
    val locationStream : Observable<SavedLocation>

    private var registered: Boolean = false


    init {
        // With no current location the subject starts empty, and subscribers wait for the first
        // active change.
        locationSubject = (CurrentLocation.getInstance().location?.let { BehaviorSubject.createDefault<SavedLocation>(it) }) ?: BehaviorSubject.create()
        locationStream = locationSubject
    }

    @Subscribe
    fun onLocationChange(change: LocationChange) {
        // Changes with a null location, or without the ACTIVE flag, are dropped.
        change.location?.let {location ->
            if (change.flags.contains(LocationChange.Flags.ACTIVE)) {
                locationSubject.onNext(location)
            }
        }
    }

    fun startListening() {
        if (!registered) {
            registered = true
            DataAccessLayer.BUS.register(this)
        }
    }

    fun stopListening() {
        DataAccessLayer.BUS.unregister(this)
        registered = false
    }

}
