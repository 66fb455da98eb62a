package com.weather.Weather.daybreak.integratedad

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class to hold integrated Marque Ad Visibility State.
 */
@Singleton
class IntegratedMarqueAdVisibilityInteractor @Inject constructor() {

    /**
     * Takes care of the serialised event stream. After update, if value is same
     * (event itself may be the same) will still be emitted
     */
    val stream: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()
}
