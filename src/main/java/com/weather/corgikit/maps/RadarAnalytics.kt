/*
 * Holds analytics event names, property names and values for radar and map interactions. It also
 * builds reported ids: basemaps from their lowercased name, map layers and overlays through
 * private rename tables that fall back to the raw id, and animation speeds as multiplier strings.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.maps.config.MapBasemap

/**
 * Centralized analytics event names and property values for radar/map interactions.
 */
object RadarAnalytics {
    // Event Names
    const val LAYER_MENU = "radar_layer_menu"
    const val SPEED_CHANGE = "radar_speed_change"
    const val NOW_PULSE = "radar_now_pulse"
    const val PLAY = "radar_play"
    const val PAUSE = "radar_pause"
    const val SCRUBBER = "radar_scrubber"
    const val LAYER_TRANSPARENCY = "radar_layer_transparency"
    const val FLOATING_OVERLAY = "floating_overlay"
    const val RECENTER_BUTTON = "radar-recenter-button"
    const val FULLSCREEN_ENTER = "radar_fullscreen_enter"
    const val FULLSCREEN_EXIT = "radar_fullscreen_exit"

    // Property Names
    const val LAYER_TRANSPARENCY_OPACITY = "opacity"

    // Property Values
    const val VALUE_EXPANDED = "expanded"
    const val VALUE_COLLAPSED = "collapsed"
    const val TIER_FREE = "free"
    const val TIER_PREMIUM = "premium"

    // Tooltip Tips
    const val MAP_MENU_TOOLTIP_TIP_NAME = "radar_mapmenu_tooltip"

    // Map layer names reported for overlay ids
    private val MAPLAYER_NAMES: Map<String, String> = mapOf(
        "radar" to "highres_6hr",
        "radar_24hr" to "longrange_24hr",
        "radar_72hr" to "ultralongrange_72hr",
        "temp" to "temperature",
    )

    // Overlay names reported for add-on ids
    private val OVERLAYS_NAMES: Map<String, String> = mapOf(
        "tropical_tracks" to "tropical_cyclone",
    )

    /**
     * A basemap named DARK gives "basemap_dark".
     */
    fun basemapId(basemap: MapBasemap): String = "basemap_${basemap.name.lowercase()}"

    /**
     * "radar_24hr" gives "maplayer_longrange_24hr"; an unmapped id such as "wind" gives
     * "maplayer_wind".
     */
    fun maplayerId(overlayId: String): String = "maplayer_${MAPLAYER_NAMES[overlayId] ?: overlayId}"

    /**
     * "tropical_tracks" gives "overlays_tropical_cyclone"; other ids pass through unchanged.
     */
    fun overlaysId(addOnId: String): String = "overlays_${OVERLAYS_NAMES[addOnId] ?: addOnId}"

    fun speedValue(speed: RadarAnimationSpeed): String {
        val multiplier = speed.multiplier
        // Whole multipliers drop the decimal: 2.0 gives "2x", while 0.5 gives "0.5x".
        return if (multiplier % 1.0 == 0.0) "${multiplier.toInt()}x" else "${multiplier}x"
    }
}
