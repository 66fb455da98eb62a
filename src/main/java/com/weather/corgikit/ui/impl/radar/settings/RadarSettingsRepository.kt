/*
 * Contract between the radar settings screen and its state: a nullable settings model, a reorder
 * flag, and one command for each user change to style, overlay, opacity, layer order, add-ons and
 * animation speed.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap
import kotlinx.coroutines.flow.StateFlow

internal interface RadarSettingsRepository {
    /** The radar settings model. */
    val settings: StateFlow<RadarSettingsState?>

    /** True once the user has reordered the overlay layers; reset by [clearLayersReordered]. */
    val layersReordered: StateFlow<Boolean>

    fun selectStyle(style: MapBasemap)

    fun selectOverlay(id: String)

    fun setOpacity(opacity: Float)

    fun commitOpacity()

    /**
     * Applies reordered visible overlays while preserving invisible overlays in their saved
     * positions.
     */
    fun reorderOverlays(visibleOrderedIds: List<String>)

    /**
     * The caller passes the wanted selection explicitly instead of toggling the current one.
     */
    fun setAddOn(
        id: String,
        selected: Boolean,
    )

    fun selectAnimationSpeed(speed: RadarAnimationSpeed)

    /** Resets [layersReordered] to false. */
    fun clearLayersReordered()
}
