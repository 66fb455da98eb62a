/*
 * Connects a packed-data layer to a Mapbox map by drawing its tiles through a custom raster source
 * and a single raster layer kept in a layer group. The raster layer is made only after the source
 * exists, which takes both a Mapbox style and a call to initialize, in either order. Changes to
 * the layer's style, opacity, fades and filter are passed to the source, followed by a repaint.
 * render hands each new tile set and its times to the source, and dispose removes the layers and
 * destroys the source.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nextId
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.grid.PackedRenderer
import com.weather.pangea.layer.grid.PackedAdapter
import com.weather.pangea.layer.grid.PackedLayer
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
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.GridStyle
import com.weather.pangea.visual.PackedStyle
import kotlin.time.Instant

internal class MapboxTiledPackedAdapter<PackedStyleT : PackedStyle, GridStyleT : GridStyle>(
    override val map: AbstractMapboxViewport,
    override val layer: PackedLayer<PackedStyleT>,
    private val rendererFactory: (RenderContext, SunPackedProduct) -> PackedRenderer<GridStyleT>,
    private val gridStyle: (PackedStyleT) -> GridStyleT
) : PackedAdapter<PackedStyleT>, MapboxAdapter {
    /**
     * The raster layer built in createLayer reads from this same id, so the source and the layer
     * stay linked through it.
     */
    private val sourceId = nextId("${layer.id}_source")
    private val customSource = PackedCustomRasterSource(
        sourceId = sourceId,
        style = gridStyle(layer.style),
        opacity = layer.effectiveOpacity,
        fadeIn = layer.fadeIn,
        fadeOut = layer.fadeOut,
        filter = layer.filter,
        rendererFactory = rendererFactory,
    )
    private val layerGroup = LayerGroup()
    private var disposed = false
    private var displayTime: Instant? = null
    private var mapboxLayer: RasterLayer? = null
    /**
     * A slot change reaches the raster layer at once if it exists; otherwise createLayer picks up
     * the current value when it builds the layer.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) {
        val layer = mapboxLayer
        if (layer != null) {
            layer.slot = it
            layerGroup.updateStyle()
        }
    }
    /**
     * The equality check keeps a repeated assignment from rebuilding anything. Setting null drops
     * the layer reference and clears the group, so a later non-null style builds a fresh raster
     * layer.
     */
    override var mapboxStyle: Style? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            customSource.updateMapboxStyle(value)
            if (value == null) {
                mapboxLayer = null
                layerGroup.clear()
            } else {
                updateMapboxLayer()
            }
        }
    /**
     * Each subscription passes one layer property to the source and then repaints, so the change
     * shows without waiting for new tiles.
     */
    private val disposables = CompositeDisposable().also { disposables ->
        disposables += layer.styleChanged.subscribe {
            customSource.restyle(gridStyle(it))
            // The raster paint properties come from the grid style, so they are applied to the
            // existing layer again as well as to the source.
            mapboxLayer?.style()
            layerGroup.updateStyle()
            map.triggerRepaint()
        }
        disposables += layer.effectiveOpacityChanged.subscribe {
            customSource.changeOpacity(it)
            map.triggerRepaint()
        }
        disposables += layer.fadeInChanged.nullableSubscribe {
            customSource.changeFadeIn(it)
            map.triggerRepaint()
        }
        disposables += layer.fadeOutChanged.nullableSubscribe {
            customSource.changeFadeOut(it)
            map.triggerRepaint()
        }
        disposables += layer.filterChanged.subscribe {
            customSource.changeFilter(it)
            map.triggerRepaint()
        }
    }

    private fun createLayer() {
        mapboxFactory.createRasterLayer(nextId("${layer.id}_layer"), sourceId).apply {
            emissiveStrength(1.0)
            style()
            slot = layerSlot
        }.let {
            layerGroup.addLayer(it)
            mapboxLayer = it
        }
    }

    /**
     * Copies the grid style onto the raster paint properties, each with a zero transition so a
     * restyle takes effect at once instead of animating.
     */
    private fun RasterLayer.style() {
        val noTransition = MapboxTransition(0L, 0L)
        val style = gridStyle(layer.style)
        // The brightness range maps to two properties: its start becomes the minimum and its
        // inclusive end the maximum.
        brightnessMin(style.brightness.start.toDouble().toLiteral())
        brightnessMinTransition(noTransition)
        brightnessMax(style.brightness.endInclusive.toDouble().toLiteral())
        brightnessMaxTransition(noTransition)
        contrast(style.contrast.toLiteral())
        contrastTransition(noTransition)
        elevation(style.elevation.meters.toLiteral())
        elevationTransition(noTransition)
        hue(style.hue.toLiteral())
        hueTransition(noTransition)
        interpolation(style.interpolation.toMapboxRaster())
        saturation(style.saturation.toLiteral())
        saturationTransition(noTransition)
    }

    /**
     * Builds the layer at most once, and only when the source reports that it exists. Both the
     * style setter and initialize call this because either may run last.
     */
    private fun updateMapboxLayer() {
        if (mapboxLayer == null && customSource.sourceExists) {
            createLayer()
        }
    }

    /**
     * Repeated calls do nothing. Subscriptions stop first, so no late change reaches the source
     * while the layers are removed and the source is destroyed.
     */
    override fun dispose() {
        if (isDisposed) {
            return
        }
        disposables.dispose()
        layerGroup.clear()
        customSource.destroy()
        disposed = true
    }

    override val layerNode: LayerNode
        get() = layerGroup

    override val isDisposed: Boolean
        get() = disposed

    override fun initialize(product: SunPackedProduct, tileset: Tileset) {
        customSource.initialize(product, tileset)
        updateMapboxLayer()
    }

    /**
     * Only the source receives the tiles; the repaint makes the map draw them.
     */
    override fun render(tiles: Set<DataTile<SunPackedData>>, displayTime: Instant?, tweenTime: Instant?) {
        this.displayTime = displayTime
        customSource.bind(tiles, displayTime, tweenTime)
        map.triggerRepaint()
    }
}
