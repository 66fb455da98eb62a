/*
 * Holds the trending-conditions view data for a routine tab and builds a geocode from the
 * routine's stored location.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

data class RoutineTrendingConditionsViewModelData(
    override val id: String,
    val tabContext: RoutineTabContext = RoutineTabContext()
) : SduiViewModelData {
    /**
     * Routine geocode should be in this form `latitude,longitude`
     * */
    fun getGeocode(): String {
        val latitude = tabContext.routine?.location?.latitude
        val longitude = tabContext.routine?.location?.longitude

        // Both coordinates are required: a null routine, location or either coordinate gives "",
        // e.g. latitude 40.7 with longitude null.
        return if (latitude != null && longitude != null) {
            "$latitude,$longitude"
        } else {
            ""
        }
    }
}
