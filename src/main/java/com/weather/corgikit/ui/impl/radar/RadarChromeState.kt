package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapStyleConfiguration
import com.weather.corgikit.maps.timeline.RadarTimelineState
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.ui.impl.radar.premium.RadarTier
import com.weather.corgikit.ui.impl.radar.settings.RadarAddOnOption
import com.weather.corgikit.ui.impl.radar.settings.RadarOverlayOption
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The complete state of the radar chrome.
 */
public data class RadarChromeState(
    val placement: RadarPlacement = RadarPlacement(),
    val isPushed: Boolean = false,
    val isFullScreen: Boolean = false,
    val tier: RadarTier = RadarTier.Free,
    val canPurchaseSubscriptions: Boolean = true,
    val overlays: ImmutableList<RadarOverlayOption> = persistentListOf(),
    val selectedOverlayId: String? = null,
    val addOns: ImmutableList<RadarAddOnOption> = persistentListOf(),
    val styles: ImmutableList<MapStyleConfiguration> = persistentListOf(),
    val selectedStyle: MapBasemap = MapBasemap.Light,
    val opacity: Float = 1f,
    val animationSpeed: RadarAnimationSpeed = RadarAnimationSpeed.Medium,
    val canReorder: Boolean = false,
    val premiumLightningArt: Boolean = false,
    val legend: RadarLegendState = RadarLegendState(),
    val isAddOnColumnExpanded: Boolean = true,
    val showRecenter: Boolean = false,
    val units: String? = null,
    val timeline: RadarTimelineState = RadarTimelineState(),
    val popup: RadarPopup? = null,
    val threatAnalysis: StormCellCardInfo? = null,
    val drawer: RadarDrawerState? = null,
    val navPill: RadarNavPillState = RadarNavPillState(),
    val showAd: Boolean = false,
    val menu: RadarMenuState = RadarMenuState(),
    val showTooltip: Boolean = false,
    val layersReordered: Boolean = false,
)
