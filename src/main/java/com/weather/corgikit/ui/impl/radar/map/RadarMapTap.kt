/*
 * Sorts a radar map tap into a closed set of outcomes, so a `when` over RadarMapTap can be
 * exhaustive without an else branch.
 */
package com.weather.corgikit.ui.impl.radar.map

import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.ui.impl.radar.popups.WildfireCardInfo
import com.weather.pangea.geography.GeoPoint

/**
 * What a tap on the radar map hit. [Miss] means no feature was hit.
 */
sealed interface RadarMapTap {
    data class StormCell(val info: StormCellCardInfo, val at: GeoPoint) : RadarMapTap
    data class Wildfire(val info: WildfireCardInfo, val at: GeoPoint) : RadarMapTap
    data class SevereAlert(val at: GeoPoint) : RadarMapTap
    data class SevereOutlook(val at: GeoPoint) : RadarMapTap
    /**
     * Unlike the other hits, this one carries no tap point, only the storm and the raw feature
     * properties, whose values may be null.
     */
    data class Tropical(val storm: StormInfo, val properties: Map<String, Any?>) : RadarMapTap
    data object Miss : RadarMapTap
}
