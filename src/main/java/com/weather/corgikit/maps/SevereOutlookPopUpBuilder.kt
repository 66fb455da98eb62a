/*
 * Builds a severe-outlook pop-up for one map point through the radar view model.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.sdui.rendernodes.severe.SevereType
import com.weather.pangea.geography.GeoPoint

internal class SevereOutlookPopUpBuilder(
    private val model: RadarViewModel,
    private val geoPoint: GeoPoint
) {
    suspend fun build() {
        // Same model call as the alert builder, differing only in the outlook type passed.
        model.buildSeverePopUp(geoPoint, SevereType.SEVERE_OUTLOOK)
    }
}
