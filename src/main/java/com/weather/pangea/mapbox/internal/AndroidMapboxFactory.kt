/*
 * Creates Mapbox map views, snapshotters and style layers, wrapping each raw Mapbox layer in its
 * Android adapter so shared code sees only the MapboxFactory layer interfaces. Every method is a
 * default interface implementation that an implementing factory or a test mock may override. Map
 * view and snapshotter creation first store the access token in the process-wide MapboxOptions and
 * only then construct the object.
 */
package com.weather.pangea.mapbox.internal

import android.content.Context
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.plugin.InvalidPluginConfigurationException

/**
 * The factory to create the map view and snapshotter
 * The factory also contains the layer creation methods.
 */
internal interface AndroidMapboxFactory : MapboxFactory {

    /**
     * Creates a mapView from the provided parameters and then returns it.
     */
    @Throws(InvalidPluginConfigurationException::class)
    fun createMapView(accessToken: String, context: Context, options: MapInitOptions): MapView {
        // The token goes into global MapboxOptions before the view is constructed. This replaces
        // any token set earlier for all Mapbox objects in the process.
        MapboxOptions.accessToken = accessToken
        return MapView(context, options)
    }

    /**
     * Creates a snapshotter from the provided parameters and then returns it.
     */
    fun createSnapshotter(
        accessToken: String,
        context: Context,
        options: MapSnapshotOptions,
        overlayOptions: SnapshotOverlayOptions
    ): Snapshotter {
        // Same order as createMapView: the global token is set first, then the snapshotter is
        // built.
        MapboxOptions.accessToken = accessToken
        return Snapshotter(context, options, overlayOptions)
    }

    /**
     * The background layer is built from an id alone, as is the sky layer below. Every other layer
     * here is bound to sourceId.
     */
    override fun createBackgroundLayer(layerId: String): BackgroundLayer =
        AndroidBackgroundLayer(
            com.mapbox.maps.extension.style.layers.generated.BackgroundLayer(layerId)
        )

    override fun createCircleLayer(layerId: String, sourceId: String): CircleLayer =
        AndroidCircleLayer(
            com.mapbox.maps.extension.style.layers.generated.CircleLayer(layerId, sourceId)
        )

    override fun createHeatmapLayer(layerId: String, sourceId: String): HeatmapLayer =
        AndroidHeatmapLayer(
            com.mapbox.maps.extension.style.layers.generated.HeatmapLayer(layerId, sourceId)
        )

    override fun createFillLayer(layerId: String, sourceId: String): FillLayer =
        AndroidFillLayer(
            com.mapbox.maps.extension.style.layers.generated.FillLayer(layerId, sourceId)
        )

    override fun createFillExtrusionLayer(layerId: String, sourceId: String): FillExtrusionLayer =
        AndroidFillExtrusionLayer(
            com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer(layerId, sourceId)
        )

    override fun createLineLayer(layerId: String, sourceId: String): LineLayer =
        AndroidLineLayer(
            com.mapbox.maps.extension.style.layers.generated.LineLayer(layerId, sourceId)
        )

    override fun createRasterLayer(layerId: String, sourceId: String): RasterLayer =
        AndroidRasterLayer(
            com.mapbox.maps.extension.style.layers.generated.RasterLayer(layerId, sourceId)
        )

    override fun createSkyLayer(layerId: String): SkyLayer =
        AndroidSkyLayer(
            com.mapbox.maps.extension.style.layers.generated.SkyLayer(layerId)
        )

    override fun createSymbolLayer(layerId: String, sourceId: String): SymbolLayer =
        AndroidSymbolLayer(
            com.mapbox.maps.extension.style.layers.generated.SymbolLayer(layerId, sourceId)
        )
}
