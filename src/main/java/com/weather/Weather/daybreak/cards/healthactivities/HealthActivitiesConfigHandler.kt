/*
 * Reads health activity feature flags from the Airlock data stream and emits a new result each
 * time that stream emits.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.AirlockManagerInteractor
import io.reactivex.Observable
import javax.inject.Inject

open class HealthActivitiesConfigHandler @Inject constructor(
    private val airlockManagerInteractor: AirlockManagerInteractor
) {

    /**
     * Each emission holds the four features in this fixed order: cold and flu, allergy, boat and
     * beach, then physical activity.
     */
    fun getIndexConfiguration(): Observable<List<Feature>> = airlockManagerInteractor
        .airlockData
        .map {
            listOf(
            it.getFeature("HealthActivities.ColdFlu"),
            it.getFeature("HealthActivities.Allergy"),
            it.getFeature("HealthActivities.BoatBeach"),
            it.getFeature("physicalactivity.Physical Activity")
        )
    }

    /**
     * Overridable. It reads only the on state of the cold and flu feature.
     */
    open fun isColdFluFeatureOn(): Observable<Boolean> = airlockManagerInteractor
        .airlockData
        .map { it.getFeature("HealthActivities.ColdFlu").isOn }
}
