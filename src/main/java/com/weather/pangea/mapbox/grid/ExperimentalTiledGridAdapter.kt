package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nextId
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.data.DataTile
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.grid.GridRenderer
import com.weather.pangea.layer.PushAdapter
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridPushAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.RasterLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridStyle

/**
 * A grid adapter that uses a custom raster source to render the grid data.
 *
 * @property map The map to which this adapter is added.
 * @property layer The layer to which this adapter is added.
 * @param source The source of the grid data.
 */
internal class ExperimentalTiledGridAdapter<StyleT : GridStyle>(
    override val map: AbstractMapboxViewport,
    override val layer: GridLayer<StyleT>,
    source: TiledGridSource,
    rendererFactory: (RenderContext, disposeContext: Boolean) -> GridRenderer<StyleT>,
) : GridPushAdapter<StyleT>, MapboxAdapter {

    /**
     * Generated once so the custom source and the raster layer created later both refer to the
     * same source id.
     */
    private val sourceId = nextId(layer.id + "_source")

    /**
     * The source used to render the grid data.
     *
     * This source is a custom raster source that renders the grid data using [GridRenderer].
     */
    private val customSource = GridCustomRasterSource(
        sourceId,
        layer.style,
        layer.effectiveOpacity,
        layer.fadeIn,
        layer.fadeOut,
        layer.filter,
        downSampleFactor = layer.downSampleFactor,
        rendererFactory = rendererFactory
    )

    override var isDisposed = false
        private set

    /**
     * The Mapbox layer used to render the grid data.
     */
    private var mapboxLayer: RasterLayer? = null

    /**
     * The layer group containing the Mapbox layer.
     */
    private val layerGroup = LayerGroup()

    /**
     * Changes before the raster layer exists are only stored; createLayer reads the current slot
     * when it builds the layer.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null, ::onLayerSlotChanged)

    /**
     * Setting the same style again does nothing, so the source and layer are not re-added for a
     * repeated assignment.
     */
    override var mapboxStyle: Style? = null
        set(value) {
            if (field != value) {
                field = value
                customSource.updateMapboxStyle(value)
                if (value != null) {
                    // The raster layer needs its source to be in the style already, so creating it
                    // is deferred until the source exists.
                    if (customSource.sourceExists) {
                        updateMapboxLayer()
                    }
                } else {
                    // A cleared style takes the raster layer with it; dropping the reference lets
                    // updateMapboxLayer create a new one for the next style.
                    mapboxLayer = null
                    layerGroup.clear()
                }
            }
        }

    override val layerNode: LayerNode
        get() = layerGroup

    private val disposables = CompositeDisposable().apply {
        this += layer.styleChanged.subscribe(::onStyleChanged)
        this += layer.effectiveOpacityChanged.subscribe(::onOpacityChanged)
        this += layer.fadeInChanged.nullableSubscribe(::onFadeInChanged)
        this += layer.fadeOutChanged.nullableSubscribe(::onFadeOutChanged)
        this += layer.filterChanged.subscribe(::onFilterChanged)

        // If the source is already ready, immediately update the units.
        if (source.isReady) {
            customSource.changeUnits(layer.source.units)
        } else {
            this += source.ready.subscribe(::onSourceUnitsChanged)
        }
    }

    /**
     * Updates the style of the custom source and the Mapbox layer when the style of the layer changes.
     *
     * @param style The new style of the layer.
     */
    private fun onStyleChanged(style: StyleT) {
        customSource.restyle(style)
        // Before the raster layer exists there is nothing to restyle; createLayer applies the
        // current style when it builds it.
        mapboxLayer?.run { style(this) }
        layerGroup.updateStyle()
        map.triggerRepaint()
    }

    /**
     * Updates the opacity of the custom source when the opacity of the layer changes.
     *
     * @param opacity The new opacity of the layer.
     */
    private fun onOpacityChanged(opacity: Double) {
        customSource.changeOpacity(opacity)
        map.triggerRepaint()
    }

    /**
     * Updates the fade-in range of the custom source when the fade-in range of the layer changes.
     *
     * @param fadeIn The new fade-in range of the layer.
     */
    private fun onFadeInChanged(fadeIn: DoubleRange?) {
        customSource.changeFadeIn(fadeIn)
        map.triggerRepaint()
    }

    /**
     * Updates the fade-out range of the custom source when the fade-out range of the layer changes.
     *
     * @param fadeOut The new fade-out range of the layer.
     */
    private fun onFadeOutChanged(fadeOut: DoubleRange?) {
        customSource.changeFadeOut(fadeOut)
        map.triggerRepaint()
    }

    /**
     * Updates the filter of the custom source when the filter of the layer changes.
     *
     * @param filter The new filter of the layer.
     */
    private fun onFilterChanged(filter: List<DoubleRange>) {
        customSource.changeFilter(filter)
        map.triggerRepaint()
    }

    /**
     * Updates the units of the custom source once the source is ready.
     *
     * @param isReady The ready event of the source.
     */
    private fun onSourceUnitsChanged(isReady: Unit) = customSource.changeUnits(layer.source.units)

    /**
     * Creates the Mapbox layer used to render the grid data and adds it to the layer group.
     */
    private fun createLayer() {
        val rasterLayer = mapboxFactory.createRasterLayer(nextId(layer.id + "_layer"), sourceId).apply {
            // Full emissive strength keeps the style's lighting from shading the grid colors.
            emissiveStrength(1.0)
            style(this)
        }

        // The slot is set before the layer joins the group so it is placed in the right slot when
        // added.
        rasterLayer.slot = layerSlot
        layerGroup.addLayer(rasterLayer)
        mapboxLayer = rasterLayer
    }

    /**
     * Calculates the viewport extrema on the Mapbox render thread and passes them to the callback.
     */
    override fun calculateViewportExtrema(
        callback: (DoubleRange?) -> Unit,
    ): Disposable {
        // The extrema are computed on the render thread, so the result reaches the callback
        // asynchronously through the returned handle.
        return DisposableCallback1(callback).also { cb ->
            map.runOnRenderThread { cb(customSource.calculateViewportExtrema()) }
        }
    }

    /**
     * Inspects the grid data at the given point and callback with the value.
     */
    override fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        val geoPoint = map.convertToGeoPoint(point)

        // If the point cannot be converted to a geographic point, immediately callback with NaN.
        return when {
            // A point off the map has no value; the callback runs synchronously with NaN and
            // nothing is left pending.
            geoPoint == null -> {
                callback(Double.NaN)

                EmptyDisposable
            }

            else -> DisposableCallback1(callback).also { cb ->
                map.runOnRenderThread { cb(customSource.inspect(geoPoint)) }
            }
        }
    }

    /**
     * Order matters: bindDisplay configures the source for the tileset, which the layer needs to
     * exist first, then the tiles are handed over.
     */
    override fun render(tiles: Set<DataTile<FloatArray>>, tileset: Tileset?) {
        customSource.bindDisplay(tileset)
        updateMapboxLayer()
        customSource.bind(tiles)
        map.triggerRepaint()
    }

    override fun dispose() {
        // Safe to call repeatedly; only the first call releases anything.
        if (isDisposed) return
        isDisposed = true

        // The layer refers to the source by sourceId, so it is removed before the source is
        // disposed.
        layerGroup.clear()
        customSource.dispose()
        disposables.dispose()
    }

    override fun tween(
        tiles: PushAdapter.RenderData<FloatArray>,
        nextTiles: PushAdapter.RenderData<FloatArray>,
        tweenRatio: Double,
    ) {
        // The first tileset configures the source; the renderer receives both tilesets and the
        // ratio between them.
        customSource.bindTween(tiles.tileset, nextTiles.tileset, tweenRatio)
        updateMapboxLayer()

        // Extract out the tiles from the RenderData.
        val t1 = tiles.tiles
        val t2 = nextTiles.tiles

        // Both frames' tiles are bound together so the renderer can blend them; a tile present in
        // both sets appears once.
        customSource.bind(t1 + t2)
        map.triggerRepaint()
    }

    /**
     * Creates the Mapbox layer if it does not exist yet and the source exists.
     */
    private fun updateMapboxLayer() {
        // Creates the layer at most once per style, and only after the source exists.
        if (mapboxLayer == null && customSource.sourceExists) {
            createLayer()
        }
    }

    /**
     * Updates the slot of the Mapbox layer when the slot of the layer changes.
     *
     * @param slot The new slot of the layer or null.
     */
    private fun onLayerSlotChanged(slot: String?) {
        mapboxLayer?.run {
            this.slot = slot
            layerGroup.updateStyle()
        }
    }

    /**
     * Applies the style of the grid layer to the Mapbox layer
     */
    private fun style(rasterLayer: RasterLayer) {
        // Zero duration and zero delay make style changes take effect at once instead of
        // animating.
        val transition = MapboxTransition(0L, 0L)

        rasterLayer.apply {
            // The brightness range maps to Mapbox's minimum and maximum brightness.
            brightnessMin(layer.style.brightness.start.toDouble().toLiteral())
            brightnessMinTransition(transition)
            brightnessMax(layer.style.brightness.endInclusive.toDouble().toLiteral())
            brightnessMaxTransition(transition)
            contrast(layer.style.contrast.toLiteral())
            contrastTransition(transition)
            elevation(layer.style.elevation.meters.toLiteral())
            elevationTransition(transition)
            hue(layer.style.hue.toLiteral())
            hueTransition(transition)
            interpolation(layer.style.interpolation.toMapboxRaster())
            saturation(layer.style.saturation.toLiteral())
            saturationTransition(transition)
        }
    }
}
