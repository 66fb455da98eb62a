/*
 * Immutable snapshot of the radar settings screen: tier, overlay, add-on and basemap choices plus
 * playback options, with derived lists that omit hidden entries.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapStyleConfiguration
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.ui.impl.radar.premium.RadarLockState
import com.weather.corgikit.ui.impl.radar.premium.RadarTier
import kotlinx.collections.immutable.ImmutableList

/**
 * The trailing defaults give roads above weather, medium speed, full opacity, no autoplay and no
 * reordering.
 */
data class RadarSettingsState(
    val tier: RadarTier,
    val canPurchaseSubscriptions: Boolean,
    val overlays: ImmutableList<RadarOverlayOption>,
    val selectedOverlay: OverlayConfiguration?,
    val addOns: ImmutableList<RadarAddOnOption>,
    val styles: ImmutableList<MapStyleConfiguration>,
    val selectedStyle: MapBasemap,
    val roadsAboveWeather: Boolean = true,
    val animationSpeed: RadarAnimationSpeed = RadarAnimationSpeed.Medium,
    val opacity: Float = 1f,
    val autoplay: Boolean = false,
    val canReorder: Boolean = false,
) {
    /**
     * Recomputed on each read; locked entries remain, and only Hidden ones are dropped.
     */
    val visibleAddOns get() = addOns.filterNot { it.lockState == RadarLockState.Hidden }
    /**
     * Same rule, applied to overlays.
     */
    val visibleOverlays get() = overlays.filterNot { it.lockState == RadarLockState.Hidden }
}
