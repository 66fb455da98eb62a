/*
 * Models each kind of radar map popup as its own data-class variant, carrying the card data it
 * renders and the map point it is pinned to. Because the interface is sealed, a `when` over
 * RadarPopup can cover every variant without an else branch. Data-class equality makes two popups
 * with equal fields compare equal.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.TropicalTrackPointTime
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.ui.impl.radar.popups.SevereCardInfo
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.ui.impl.radar.popups.WildfireCardInfo
import com.weather.pangea.geography.GeoPoint

/**
 * One radar map popup. [at] is the map point the popup is anchored to.
 * Each popup holds an immutable snapshot of its data.
 */
sealed interface RadarPopup {
    /**
     * Every variant supplies this as a constructor property, so callers can place any popup
     * without checking which kind it is.
     */
    val at: GeoPoint

    /** Severe weather popup, with the location's geocode. */
    data class Severe(
        val info: SevereCardInfo,
        override val at: GeoPoint,
        val geocode: String,
    ) : RadarPopup

    /** Wildfire popup. */
    data class Wildfire(
        val info: WildfireCardInfo,
        override val at: GeoPoint,
    ) : RadarPopup

    /** Storm cell popup. */
    data class StormCell(
        val info: StormCellCardInfo,
        override val at: GeoPoint,
    ) : RadarPopup

    /**
     * Tropical system popup. [pointTime] is the selected track-point time, or null
     * when there is none.
     */
    data class Tropical(
        val storm: StormInfo,
        val pointTime: TropicalTrackPointTime?,
        override val at: GeoPoint,
    ) : RadarPopup
}
