/*
 * Drives one Mapbox multi-palette raster layer from two tiled sources: the grid data and a
 * separate palette source, each fed through its own data binder. The two binders' loading flags
 * are merged into a single event, which is silenced while bind runs so that each bind publishes
 * one combined value at its end. Initialization builds the renderer layer hidden, applies
 * palettes, interpolation and filter, hands it to the base class, and then follows style and
 * filter changes. Prefetch, retry, blending and disposal are each passed to both binders, and
 * inspection reads values from the renderer layer synchronously.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridTileFrameData
import com.weather.pangea.layer.grid.PaletteInspectionResult
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererMultiPaletteTileLayer
import com.weather.pangea.mapbox.internal.configurePalettes
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.setDataInterpolation
import com.weather.pangea.mapbox.renderer.RendererDataBinder
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridRasterStyle
import kotlin.coroutines.CoroutineContext


/**
 * A specialized version of [AbstractMapboxTiledGridAdapter] that supports the multi palette rendering
 *
 * The main difference is that it has one more data source for the palette
 */
internal class MapboxTiledMultiPaletteGridAdapter(
    map: AbstractMapboxViewport,
    layer: GridLayer<GridRasterStyle>,
    source: TiledGridSource,
    paletteSource: TiledGridSource,
    mainCoroutineContext: CoroutineContext
) : AbstractMapboxTiledGridAdapter<RendererMultiPaletteTileLayer, GridRasterStyle>(
        map,
        layer,
        source,
        "${layer.id}_grid_multi_raster",
        mainCoroutineContext
) {
    /**
     * Shares the base class's data processor and coroutine scope, so palette tiles are processed
     * and cancelled the same way as data tiles.
     */
    private val paletteDataBinder = RendererDataBinder(map, paletteSource, dataProcessor, scope)

    /**
     * Setting isLoading below publishes through this source, which the adapter exposes as
     * isLoadingChanged.
     */
    private val isLoadingSource: TriggerableEventSource<Boolean> = createEventSource()
    private var isLoading: Boolean by event(isLoadingSource, value = false)
    /**
     * True only during bind, where both binders change state one after another and would otherwise
     * emit intermediate loading values.
     */
    private var isBinding = false

    init {
        // Either binder's change recomputes the combined flag as the OR of both, so the adapter
        // reports loading while any one of them is still loading.
        disposables += dataBinder.isLoadingChanged.mergeWith(paletteDataBinder.isLoadingChanged)
                .subscribe {
                    if (!isBinding) {
                        isLoading = dataBinder.isLoading or paletteDataBinder.isLoading
                    }
                }

        // Create raster layer and apply the style
        val multiPaletteLayer = mapboxFactory.createMultiPaletteLayer(dataBinder.layerIO, paletteDataBinder.layerIO).apply(RendererMultiPaletteTileLayer::hide)

        // An explicit palette list takes precedence; otherwise the single palette is converted
        // into a step list.
        multiPaletteLayer.configurePalettes(layer.style.palettes ?: layer.style.palette.toPaletteStepList())
        multiPaletteLayer.setDataInterpolation(layer.style.interpolation, layer.style.paletteInterpolation)

        // With no filter the layer is left unfiltered; the created filter is closed by use once it
        // has been applied.
        if (layer.filter.isNotEmpty()) {
            mapboxFactory.createDataFilter(layer.filter).use(multiPaletteLayer::setFilter)
        }

        // The subscriptions below work on rendererLayer, so they are registered only after the
        // layer has been passed to the base class.
        finishInitialization(multiPaletteLayer)
        disposables += layer.styleChanged.subscribe { style ->
            rendererLayer.configurePalettes(layer.style.palettes ?: layer.style.palette.toPaletteStepList())
            rendererLayer.setDataInterpolation(style.interpolation, style.paletteInterpolation)
            map.triggerRepaint()
        }

        disposables += layer.filterChanged.subscribe { filter ->
            if (filter.isEmpty()) {
                // An empty filter removes any existing filter rather than creating an empty one.
                rendererLayer.setFilter(null)
            } else {
                mapboxFactory.createDataFilter(filter).use(rendererLayer::setFilter)
            }
            map.triggerRepaint()
        }
    }

    override fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        isBinding = true

        // The palette is bound before the data so that the data display bind can be told whether
        // the palette changed.
        paletteDataBinder.bindLoading(loading.tileset?.palette)
        val displayPalette = display.tileset?.palette
        val isDisplayPaletteUpdated = paletteDataBinder.bindDisplay(displayPalette)
        // paletteTimeMs changes only when the displayed palette actually changed and exists; a
        // null palette keeps the previous time.
        if (isDisplayPaletteUpdated && displayPalette != null) {
            rendererLayer.paletteTimeMs = displayPalette.dataTime
        }
        dataBinder.bindLoading(loading.tileset?.data)
        // The base bindDisplay receives the palette-updated flag together with the display data.
        bindDisplay(display.tileset?.data, isDisplayPaletteUpdated)

        isBinding = false
        // One combined loading value is published after both binders have settled.
        isLoading = dataBinder.isLoading or paletteDataBinder.isLoading
    }

    override fun changePaletteSequence(sequence: TimeSequence?) {
        paletteDataBinder.changeSequence(sequence)
    }

    override fun dispose() {
        // A second dispose returns early and does not destroy the palette binder again.
        if (isDisposed) {
            return
        }

        paletteDataBinder.destroy()
        super.dispose()
    }

    override fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        val geoPoint = map.convertToGeoPoint(point)
        // NaN is returned when the screen point has no geographic position or the layer has no
        // value there.
        val value = geoPoint?.let { rendererLayer.getValue(it.latitude, geoPoint.longitude) }?.dataValue ?: Double.NaN
        callback(value)
        return EmptyDisposable
    }

    override fun inspectWithPalette(point: Point, callback: (PaletteInspectionResult) -> Unit): Disposable {
        val geoPoint = map.convertToGeoPoint(point)
        // Both fields are NaN when there is no geographic position or no value.
        val value = geoPoint?.let { rendererLayer.getValue(it.latitude, geoPoint.longitude) } ?: PaletteInspectionResult(Double.NaN, Double.NaN)
        callback(value)
        return EmptyDisposable
    }

    override val isLoadingChanged: EventSource<Boolean> get() = isLoadingSource

    override fun onBlendingChanged(enabled: Boolean) {
        paletteDataBinder.changeBlending(blendingEnabled)
        super.onBlendingChanged(enabled)
    }

    override fun prefetch(frameData: GridTileFrameData) {
        paletteDataBinder.prefetch(frameData.tileset?.palette)
        super.prefetch(frameData)
    }

    override fun retry() {
        super.retry()
        // The base retry runs first, followed by the palette binder's retry.
        paletteDataBinder.retry()
    }
}
