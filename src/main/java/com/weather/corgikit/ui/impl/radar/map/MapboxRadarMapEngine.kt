/*
 * Adapts a MapboxViewport to the RadarMapEngine operations: basemap style changes, attribution
 * placement, layer setup and style event subscriptions. The Mapbox subscriptions are wrapped as
 * Disposable so the caller can cancel them.
 */
package com.weather.corgikit.ui.impl.radar.map

import com.mapbox.maps.MapLoadingErrorType
import com.weather.corgikit.maps.LayerProvider
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.standardBasemap
import com.weather.corgikit.maps.MapContext
import com.weather.corgikit.maps.configureLayers as configureMapLayers
import com.weather.pangea.core.Disposable
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.mapbox.MapboxViewport

class MapboxRadarMapEngine(
    private val viewport: MapboxViewport,
    private val layerProvider: LayerProvider,
) : RadarMapEngine {

    /**
     * Counts the style as loaded whenever the underlying engine reports a non-null style.
     */
    override val isStyleLoaded: Boolean get() = viewport.engine.getStyle() != null

    override fun changeStyle(styleUrl: String) {
        viewport.changeBasemap(standardBasemap(styleUrl))
    }

    override fun setAttributionOffset(offsetPx: Double) {
        // Only the vertical offsets change, so attribution and logo keep their horizontal offsets
        // and move up or down together.
        viewport.attribution.offset = viewport.attribution.offset.copy(y = offsetPx)
        viewport.logo.offset = viewport.logo.offset.copy(y = offsetPx)
    }

    override fun configureLayers(
        sunKey: String,
        configs: List<LayerConfiguration>,
        context: MapContext,
        slotFor: (LayerConfiguration) -> LayerSlot,
    ) {
        viewport.configureMapLayers(sunKey, configs, layerProvider, context, slotFor)
    }

    /**
     * Map loading errors of any other type are ignored, so onError runs only for style failures.
     */
    override fun subscribeStyleError(onError: () -> Unit): Disposable =
        viewport.engine.subscribeMapLoadingError { error ->
            if (error.type == MapLoadingErrorType.STYLE) {
                onError()
            }
        }.asDisposable()

    override fun subscribeStyleLoaded(onLoaded: () -> Unit): Disposable =
        viewport.engine.subscribeStyleLoaded { onLoaded() }.asDisposable()
}
