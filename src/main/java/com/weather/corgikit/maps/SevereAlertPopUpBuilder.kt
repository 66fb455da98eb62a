/*
 * Builds a severe-alert pop-up for one map point through the radar view model.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.sdui.rendernodes.severe.SevereType
import com.weather.pangea.geography.GeoPoint

internal class SevereAlertPopUpBuilder(
    private val model: RadarViewModel,
    private val geoPoint: GeoPoint
) {
    suspend fun build() {
        // The point is fixed at construction, so every call targets the same location.
        model.buildSeverePopUp(geoPoint, SevereType.SEVERE_ALERT)
    }

}
