/*
 * Connects a packed grid layer to a Mapbox map by drawing it through a custom raster source and
 * one raster layer kept in a layer group. Changes to the layer's style, opacity, fades and filter
 * arrive through subscriptions made at construction and are forwarded to the source, followed by a
 * repaint request. The raster layer is created only once a Mapbox style is set and the source
 * reports that it exists. Both initialize and the mapboxStyle setter try to create it, and
 * whichever runs last succeeds. Dispose cancels the subscriptions, then clears the layer group and
 * destroys the source.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nextId
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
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
import com.weather.pangea.visual.PackedRasterStyle
import kotlinx.datetime.Instant

internal class MapboxTiledRasterPackedAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: PackedLayer<PackedRasterStyle>
) : PackedAdapter<PackedRasterStyle>, MapboxAdapter {

    private var displayTime: Instant? = null
    override var isDisposed: Boolean = false
        private set
    private var mapboxLayer: RasterLayer? = null

    private val sourceId = nextId("${layer.id}_source")
    override var mapboxStyle: Style? = null
        set(value) {
            // Setting the same style again returns early, so the existing raster layer is neither
            // cleared nor recreated.
            if (field == value) return
            field = value

            // respond to style changes
            customSource.updateMapboxStyle(value)
            // Losing the style drops the raster layer reference and empties the group, so the next
            // non-null style goes through updateMapboxLayer and builds a fresh layer.
            if (value == null) {
                mapboxLayer = null
                layerGroup.clear()
            } else {
                updateMapboxLayer()
            }
        }
    /**
     * Seeded from the layer's current values; later changes reach it only through the
     * subscriptions made in init.
     */
    private val customSource = RasterPackedCustomRasterSource(
        sourceId = sourceId,
        style = layer.style.grid,
        opacity = layer.effectiveOpacity,
        fadeIn = layer.fadeIn,
        fadeOut = layer.fadeOut,
        filter = layer.filter
    )
    override var layerSlot: String? by PropertyDelegates.onChanged(null, ::onSlotChange)

    private val layerGroup = LayerGroup()

    private val disposables = CompositeDisposable()

    init {
        disposables += layer.styleChanged.subscribe(::onPackedRasterStyleChange)
        disposables += layer.effectiveOpacityChanged.subscribe(::onOpacityChange)
        disposables += layer.fadeInChanged.nullableSubscribe(::onFadeInChange)
        disposables += layer.fadeOutChanged.nullableSubscribe(::onFadeOutChange)
        disposables += layer.filterChanged.subscribe(::onFilterChange)
    }

    /**
     * Contrast, hue and interpolation are set on the raster layer itself, so besides restyling the
     * source the existing layer must be styled again; with no layer yet, createLayer applies the
     * current style when it runs.
     */
    private fun onPackedRasterStyleChange(style: PackedRasterStyle) {
        customSource.restyle(style.grid)
        val mapboxLayer = mapboxLayer
        if (mapboxLayer != null) {
            style(mapboxLayer)
        }
        layerGroup.updateStyle()
        map.triggerRepaint()
    }

    private fun onOpacityChange(opacity: Double) {
        customSource.changeOpacity(opacity)
        map.triggerRepaint()
    }

    private fun onFadeInChange(fadeIn: DoubleRange?) {
        customSource.changeFadeIn(fadeIn)
        map.triggerRepaint()
    }

    private fun onFadeOutChange(fadeOut: DoubleRange?) {
        customSource.changeFadeOut(fadeOut)
        map.triggerRepaint()
    }

    private fun onFilterChange(filter: List<DoubleRange>) {
        customSource.changeFilter(filter)
        map.triggerRepaint()
    }

    /**
     * With no raster layer yet the slot is only stored in layerSlot, which createLayer reads when
     * it builds the layer.
     */
    private fun onSlotChange(slot: String?) {
        mapboxLayer?.let {
            it.slot = slot
            layerGroup.updateStyle()
        }
    }

    private fun createLayer() {
        val rasterLayer = mapboxFactory.createRasterLayer(
            layerId = nextId(layer.id + "_layer"),
            sourceId = sourceId
        )
        rasterLayer.emissiveStrength(1.0)
        style(rasterLayer)
        rasterLayer.slot = layerSlot
        layerGroup.addLayer(rasterLayer)
        mapboxLayer = rasterLayer
    }

    private fun style(rasterLayer: RasterLayer) {
        // A zero-length transition makes contrast changes take effect at once instead of
        // animating.
        val mapboxTransition = MapboxTransition(
            duration = 0, delay = 0
        )
        rasterLayer.apply {
            contrast(layer.style.grid.contrast.toLiteral())
            contrastTransition(mapboxTransition)
            hue(layer.style.grid.hue.toLiteral())
            interpolation(layer.style.grid.interpolation.toMapboxRaster())
        }
    }

    // The layer is only created once, after the custom source exists.
    private fun updateMapboxLayer() {
        // Both initialize and the style setter call this; the null check keeps a second layer from
        // being added, and nothing happens until the source exists.
        if (mapboxLayer == null) {

            val sourceCreated = customSource.sourceExists

            if (sourceCreated) {
                createLayer()
            }
        }
    }

    /**
     * Subscriptions are cancelled before teardown so later layer changes no longer reach the
     * cleared group or the destroyed source.
     */
    override fun dispose() {
        isDisposed = true
        disposables.dispose()
        layerGroup.clear()
        customSource.destroy()
    }

    override val layerNode: LayerNode
        get() = layerGroup

    override fun initialize(product: SunPackedProduct, tileset: Tileset) {
        customSource.initialize(product, tileset)
        updateMapboxLayer()
    }

    override fun render(
        tiles: Set<DataTile<SunPackedData>>,
        displayTime: Instant?,
        tweenTime: Instant?
    ) {
        this.displayTime = displayTime

        // Only the source receives the tiles and times; the raster layer draws from it through
        // sourceId, so a repaint is requested to show them.
        customSource.bind(tiles, displayTime, tweenTime)

        map.triggerRepaint()
    }

}
