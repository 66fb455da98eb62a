/*
 * Declares one method per user-visible radar page event, so callers report what happened without
 * knowing how it is logged. Ids passed in are raw layer or add-on ids. Implementations map them to
 * analytics names and upsell placements.
 */
package com.weather.corgikit.ui.impl.radar.analytics

import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap

/** Semantic analytics events for the Radar page. */
interface RadarPageAnalytics {
    fun pageViewed()

    fun recenterButtonViewed()

    fun recenterButtonTapped()

    fun dailyDrawerViewed()

    fun layerMenuOpened()

    fun scrubberScrolled()

    fun fullscreenToggled(entering: Boolean)

    fun legendToggled(expanded: Boolean)

    fun mapMenuTooltipViewed()

    fun mapMenuTooltipDismissed()

    fun mapMenuTooltipSoftClosed()

    /**
     * wasPlaying is the playback state before the tap.
     */
    fun playPauseTapped(wasPlaying: Boolean)

    fun speedChanged(speed: RadarAnimationSpeed)

    fun addOnToggled(addOnId: String, selected: Boolean)

    fun addOnViewed(addOnId: String)

    fun basemapViewed(basemap: MapBasemap)

    fun basemapSelected(basemap: MapBasemap)

    fun transparencyChanged(percent: Int)

    fun layerViewed(overlayId: String)

    fun layerSelected(overlayId: String, previousOverlayId: String?)

    /**
     * overlayId selects the upsell placement, and analyticsName is logged as given.
     */
    fun lockedLayerTapped(overlayId: String, analyticsName: String)

    fun lockedAddOnViewed(addOnId: String, analyticsName: String?)

    /**
     * A null analyticsName is allowed here, unlike lockedLayerTapped.
     */
    fun lockedAddOnTapped(addOnId: String, analyticsName: String?)

    fun wildfireTapped()

    fun stormCellTapped()

    fun stormCellUpsellTapped()

    fun nowPulseViewed()
}
