package com.weather.Weather.locations

import com.weather.dal2.locations.SourcedLocation
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The active location as a stream: the current one at once (when there is one), then each location
 * that becomes active. Each subscriber listens to the location changes until it disposes.
 */
class ActiveLocationChangedInteractor @Inject constructor() {

    val stream: Observable<SourcedLocation> = Observable.defer {
        val interactor = LocationChangedInteractor()
        interactor.startListening()
        interactor.locationStream
            .map<SourcedLocation> { it }
            .doFinally { interactor.stopListening() }
    }
}
