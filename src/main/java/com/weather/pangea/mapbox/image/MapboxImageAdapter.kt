/*
 * Shows one georeferenced image on a Mapbox map as a raster layer that reads from an image source,
 * and keeps that layer's style in line with the ImageLayer's properties. Setting mapboxStyle adds
 * the source, seeded with the last rendered image, and then builds the layer. Clearing mapboxStyle
 * drops the layer and empties the group. render stores the image, pushes it into the source and
 * toggles the layer's visibility. Style-change events restyle the layer until dispose ends the
 * subscription.
 */
package com.weather.pangea.mapbox.image

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.types.StyleTransition
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.data.GeoImage
import com.weather.pangea.layer.image.ImageAdapter
import com.weather.pangea.layer.image.ImageLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.RasterLayer
import com.weather.pangea.mapbox.internal.addImageSource
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.mapbox.internal.updateImageSource

internal class MapboxImageAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: ImageLayer
) : MapboxAdapter, ImageAdapter {
    /**
     * Last image given to render. A style attached later uses it to seed its source and to set the
     * layer's starting visibility.
     */
    private var currentImage: GeoImage? = null
    private var rasterLayer: RasterLayer? = null
    private val layerGroup = LayerGroup()
    /**
     * Comes from the layer id, so the add, update and remove calls on the style all name the same
     * source.
     */
    private val sourceId = "${layer.id}_source"

    /**
     * While no raster layer exists the slot is only stored, and createLayer applies it when the
     * layer is built.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { newSlot ->
        rasterLayer?.let {
            it.slot = newSlot
            layerGroup.updateStyle()
        }
    }

    /**
     * Subscribed at construction, so an event that arrives before a style is attached only
     * refreshes the layer group.
     */
    private val disposables: Disposable = styleEvents().subscribe { updateStyle() }

    override var mapboxStyle: Style? = null
        set(newStyle) {
            field = newStyle
            if (newStyle == null) {
                rasterLayer = null
                layerGroup.clear()
            } else {
                // The source is added before createLayer builds the raster layer that refers to it
                // by sourceId.
                newStyle.addImageSource(sourceId, currentImage)
                createLayer()
            }
        }

    private fun createLayer() {
        val rasterLayer = mapboxFactory.createRasterLayer(
            layerId = "${layer.id}_layer",
            sourceId = sourceId
        )
        rasterLayer.slot = layerSlot
        rasterLayer.emissiveStrength(1.0)
        style(rasterLayer)
        rasterLayer.visible(currentImage != null)
        layerGroup.addLayer(rasterLayer)
        this.rasterLayer = rasterLayer
    }

    private fun style(target: RasterLayer) {
        // One transition object is shared by every animatable property set below.
        val style: StyleTransition = MapboxTransition(0, 0)
        target.brightnessMin(layer.brightness.first.toLiteral())
        target.brightnessMinTransition(style)
        target.brightnessMax(layer.brightness.last.toLiteral())
        target.brightnessMaxTransition(style)
        target.contrast(layer.contrast.toLiteral())
        target.contrastTransition(style)
        target.hue(layer.hue.toLiteral())
        target.hueTransition(style)
        target.interpolation(layer.interpolation.toMapboxRaster())
        target.saturation(layer.saturation.toLiteral())
        target.saturationTransition(style)
        // Opacity is built from the effective opacity together with the fade-in and fade-out
        // values, and no separate opacity transition is set.
        target.opacity(
            opacity = createOpacityExpression(
                layer.effectiveOpacity, layer.fadeIn, layer.fadeOut, null
            )
        )
    }

    private fun styleEvents(): EventSource<Any> = merge(
        layer.brightnessChanged,
        layer.contrastChanged,
        layer.hueChanged,
        layer.interpolationChanged,
        layer.saturationChanged,
        layer.effectiveOpacityChanged,
        layer.fadeInChanged,
        layer.fadeOutChanged,
    )

    private fun updateStyle() {
        rasterLayer?.let { style(it) }
        layerGroup.updateStyle()
    }

    override val layerNode: LayerNode get() = layerGroup
    override val isDisposed get() = disposables.isDisposed

    override fun render(geoImage: GeoImage?) {
        currentImage = geoImage

        // A null image leaves the source's old content in place, and hiding the layer below is
        // what takes it off screen.
        if (geoImage != null) {
            mapboxStyle?.updateImageSource(
                sourceId = sourceId,
                image = geoImage
            )
        }

        rasterLayer?.let {
            val isVisible = geoImage != null
            // The layer and group change only when visibility flips. For example, two non-null
            // images in a row update the source but skip updateStyle.
            if ((!isVisible && it.isVisible) || (isVisible && !it.isVisible)) {
                it.visible(isVisible)
                layerGroup.updateStyle()
            }
        }
    }

    override fun dispose() {
        // Ending the subscription first stops events from restyling a layer that is about to be
        // cleared.
        disposables.dispose()
        layerGroup.clear()
        mapboxStyle?.removeSource(sourceId)
    }
}
