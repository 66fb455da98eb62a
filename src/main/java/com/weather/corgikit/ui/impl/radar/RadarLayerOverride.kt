/*
 * Carries an optional overlay and add-on id overriding one radar layer; None, with both null, is
 * empty.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.config.OverlayConfiguration

/**
 * Per-layer overlay/add-on override.
 */
data class RadarLayerOverride(
    val overlay: OverlayConfiguration? = null,
    val addOnId: String? = null,
) {
    val isEmpty: Boolean get() = overlay == null && addOnId == null

    companion object {
        val None = RadarLayerOverride()
    }
}
