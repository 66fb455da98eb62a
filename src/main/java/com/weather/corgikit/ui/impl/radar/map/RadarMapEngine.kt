package com.weather.corgikit.ui.impl.radar.map

import com.weather.corgikit.maps.MapContext
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.pangea.core.Disposable
import com.weather.pangea.layer.LayerSlot

/** Engine-specific operations on the live map. */
interface RadarMapEngine {

    /** Whether the map style is fully loaded. */
    val isStyleLoaded: Boolean

    /** Register for the style-loaded notification; returns a handle to cancel it. */
    fun subscribeStyleLoaded(onLoaded: () -> Unit): Disposable

    /** Register for a style-load failure notification; returns a handle to cancel it. */
    fun subscribeStyleError(onError: () -> Unit): Disposable

    /** Switch to [styleUrl]. */
    fun changeStyle(styleUrl: String)

    /** Build every layer in [configs] into place with [slotFor]. */
    fun configureLayers(
        sunKey: String,
        configs: List<LayerConfiguration>,
        context: MapContext,
        slotFor: (LayerConfiguration) -> LayerSlot,
    )

    /** Offsets the attribution by [offsetPx]. */
    fun setAttributionOffset(offsetPx: Double)
}
