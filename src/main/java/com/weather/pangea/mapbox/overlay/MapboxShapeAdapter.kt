/*
 * Draws a shape layer's overlays on a Mapbox map by turning the visible ones into one GeoJSON
 * feature collection and handing it to a geometry source, with style layers in a layer group
 * drawing that source. Setting mapboxStyle rebuilds the DataDrivenLayers for the new style.
 * renderOverlays, processUpdates and processZoomChange all re-run processOverlays, which rebuilds
 * the collection. The layer's property streams write into one shared OverlayLayerProperties object
 * and push it to the current DataDrivenLayers. Each overlay's serialized feature is cached until
 * it is updated or removed, and dispose ends every subscription and clears the layers and source.
 */
package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.Style
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.layer.overlay.ShapeAdapter
import com.weather.pangea.layer.overlay.ShapeLayer
import com.weather.pangea.map.Surface
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.properties.Delegates

internal class MapboxShapeAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: ShapeLayer
) : ShapeAdapter, MapboxAdapter, Disposable {
    override var isDisposed: Boolean = false
        private set
    /**
     * Stays null until a style is set. Until then the change handlers only record values in
     * layerProperties, and those values reach the new DataDrivenLayers when it is built.
     */
    private var layers: DataDrivenLayers? = null
    /**
     * Changes are forwarded to the current DataDrivenLayers only. A slot set before any style is
     * applied is read when the style setter builds the layers.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null, ::onLayerSlotChanged)
    private val disposables = CompositeDisposable()
    private val layerGroup = LayerGroup()
    /**
     * Caches each overlay's serialized GeoJSON feature, so unchanged overlays are not converted
     * again on every zoom or update pass.
     */
    private val overlayMap = mutableMapOf<Overlay, String>()
    /**
     * On each style change the source moves to the new style and the old layer nodes are dropped.
     * New layers are built only for a non-null style, so clearing the style leaves layers null.
     */
    override var mapboxStyle: Style? by Delegates.observable<Style?>(null) { _, _, style ->
        source.updateMapboxStyle(style)
        layerGroup.clear()
        layers = style?.let { DataDrivenLayers(layerGroup, layer.id, source.id, layer.order, layerProperties, layerSlot) }
    }
    private val source = GeometrySource(layer.id + "_geometries", map)
    /**
     * Holds the last set passed to renderOverlays. Both processOverlays and findOverlays read from
     * it.
     */
    private var activeOverlays: Collection<Overlay> = emptyList()
    /**
     * One mutable object shared by the change handlers and processOverlays. It starts from the
     * layer's current values and is passed by reference to DataDrivenLayers.
     */
    private val layerProperties = OverlayLayerProperties(
        layer.effectiveOpacity,
        layer.fadeIn,
        layer.fadeOut,
        layer.imageOverlapEnabled,
        layer.textOverlapEnabled,
        layer.imageCollisionPadding,
        layer.textCollisionPadding,
        layer.pitchAlignment,
        layer.pitchScale,
        layer.rotationAlignment,
        layer.textLineUpright,
        layer.textLineRepeat,
        layer.textLineCentered,
        layer.circleScale,
        layer.lineScale,
        layer.imageScale,
        layer.textScale,
        layer.polygonScale
    )

    /**
     * Each subscription goes into disposables so that dispose cancels all of them together.
     */
    init {
        // A re-arranged layer reorders the Mapbox layers in place, with no rebuild; this does
        // nothing while no style is set.
        disposables += layer.arranged.subscribe { layers?.reorderLayers(it) }
        disposables += layer.effectiveOpacityChanged.subscribe(::onLayerOpacityChanged)
        disposables += layer.fadeInChanged.nullableSubscribe(::onLayerFadeInChanged)
        disposables += layer.fadeOutChanged.nullableSubscribe(::onLayerFadeOutChanged)
        disposables += layer.imageOverlapEnabledChanged.subscribe(::onImageOverlapEnabledChanged)
        disposables += layer.textOverlapEnabledChanged.subscribe(::onTextOverlapEnabledChanged)
        disposables += layer.textCollisionPaddingChanged.subscribe(::onTextCollisionPaddingChanged)
        disposables += layer.imageCollisionPaddingChanged.subscribe(::onImageCollisionPaddingChanged)
        disposables += layer.pitchAlignmentChanged.subscribe(::onPitchAlignmentChanged)
        disposables += layer.pitchScaleChanged.subscribe(::onPitchScaleChanged)
        disposables += layer.rotationAlignmentChanged.subscribe(::onRotationAlignmentChanged)
        disposables += layer.textLineUprightChanged.subscribe(::onTextKeepUprightChanged)
        disposables += layer.textLineRepeatChanged.subscribe(::onTextLineRepeatChanged)
        disposables += layer.textLineCenteredChanged.subscribe(::onTextLineCenteredChanged)
        disposables += layer.circleScaleChanged.subscribe(::onCircleScaleChanged)
        disposables += layer.lineScaleChanged.subscribe(::onLineScaleChanged)
        disposables += layer.imageScaleChanged.subscribe(::onImageScaleChanged)
        disposables += layer.textScaleChanged.subscribe(::onTextScaleChanged)
        disposables += layer.polygonScaleChanged.subscribe(::onPolygonScaleChanged)
    }

    override fun processUpdates() {
        processOverlays()
    }

    override fun processZoomChange() {
        processOverlays()
    }

    private fun processOverlays() {
        // The copy is a snapshot taken before processOverlay runs, so any change it makes can be
        // found by comparison afterwards.
        val previousProperties = layerProperties.copy()
        // The zoom is cut down to a whole number before the range test, which includes both ends.
        // For example, zoom 5.7 becomes 5, so an overlay with range 5..8 is drawn but one with
        // range 6..8 is not.
        val currentZoom = map.zoomLevel.toInt()
        // Assemble a GeoJSON FeatureCollection of the overlays visible at the current zoom
        val json = JsonObjectDsl()
        json.with("type", "FeatureCollection")
        json.appendFieldName("features").appendStartArray()
        val featuresArray = json.arrayDsl
        var featuresFound = false
        activeOverlays
            .asSequence()
            .filter { it.isVisible && it.zoomRange.first <= currentZoom && currentZoom <= it.zoomRange.last }
            .forEach {
                // May change the shared properties for this overlay. The snapshot comparison below
                // picks up such changes.
                layerProperties.processOverlay(it)
                // Uses the cached feature when there is one. Otherwise the overlay is serialized
                // with the map's fonts and "Open Sans" and stored for later passes.
                featuresArray.appendLiteral(overlayMap.getOrPut(it) { it.toMapbox(map.fonts, "Open Sans") })
                featuresFound = true
            }
        json.resultBuilder.appendEndArray().append(',')
        val geoJsonString = json.create()
        // Layer properties are pushed again only when an overlay changed them, so a pass that
        // changes nothing does not restyle the layers.
        if (previousProperties != layerProperties) {
            layers?.updateLayerProperties(layerProperties)
        }
        // With no visible overlay, null is sent in place of an empty collection.
        source.updateFeatures(if (featuresFound) geoJsonString else null)
    }

    /**
     * Marks the adapter disposed, then stops the property streams before dropping the layers and
     * the source.
     */
    override fun dispose() {
        isDisposed = true
        disposables.dispose()
        layerGroup.clear()
        layers = null
        source.dispose()
    }

    /**
     * Queries the rendered features in this adapter's own Mapbox layers only. Feature ids are
     * de-duplicated and matched to active overlays by id, and ids with no active overlay are
     * dropped. The callback therefore gets at most one entry per overlay.
     */
    override fun findOverlays(bounds: Bounds, callback: (List<Overlay>) -> Unit): Disposable =
        map.queryVisibleFeatures(bounds, layerGroup.layers.map { it.identifier }) { features ->
            // Map back the features
            callback(features.asSequence().map { it.id() }.distinct().mapNotNull { featureId ->
                activeOverlays.firstOrNull { it.id == featureId }
            }.toList())
        }

    override val layerNode: LayerNode
        get() = layerGroup

    /**
     * Drops only the cached feature. The overlay goes off the map once a later renderOverlays call
     * leaves it out of the active set.
     */
    override fun removeOverlay(overlay: Overlay) {
        overlayMap.remove(overlay)
    }

    override fun renderOverlays(overlays: Set<Overlay>) {
        activeOverlays = overlays
        processOverlays()
    }

    /**
     * Drops the cached feature so that the next pass serializes the overlay again from its current
     * state.
     */
    override fun updateOverlay(overlay: Overlay) {
        overlayMap.remove(overlay)
    }

    /**
     * The opacity-changed handler and every handler below follow the same pattern: store the value
     * in the shared properties, then push them at once to the current DataDrivenLayers, if any.
     */
    private fun onLayerOpacityChanged(opacity: Double) {
        layerProperties.layerOpacity = opacity
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onLayerFadeInChanged(fadeIn: DoubleRange?) {
        layerProperties.layerFadeIn = fadeIn
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onLayerFadeOutChanged(fadeOut: DoubleRange?) {
        layerProperties.layerFadeOut = fadeOut
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onImageOverlapEnabledChanged(imageOverlapEnabled: Boolean) {
        layerProperties.imageOverlapEnabled = imageOverlapEnabled
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onTextOverlapEnabledChanged(textOverlapEnabled: Boolean) {
        layerProperties.textOverlapEnabled = textOverlapEnabled
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onTextCollisionPaddingChanged(textCollisionPadding: Double) {
        layerProperties.textCollisionPadding = textCollisionPadding
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onImageCollisionPaddingChanged(imageCollisionPadding: Double) {
        layerProperties.imageCollisionPadding = imageCollisionPadding
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onPitchAlignmentChanged(pitchAlignment: Surface) {
        layerProperties.pitchAlignment = pitchAlignment
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onPitchScaleChanged(pitchScale: Boolean) {
        layerProperties.pitchScale = pitchScale
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onRotationAlignmentChanged(rotationAlignment: Surface) {
        layerProperties.rotationAlignment = rotationAlignment
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onTextKeepUprightChanged(textKeepUpright: Boolean) {
        layerProperties.textKeepUpright = textKeepUpright
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onTextLineRepeatChanged(textLineRepeat: Double) {
        layerProperties.textLineRepeat = textLineRepeat
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onTextLineCenteredChanged(textLineCentered: Boolean) {
        layerProperties.textLineCentered = textLineCentered
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onCircleScaleChanged(circleScale: CircleScale) {
        layerProperties.circleScale = circleScale
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onLineScaleChanged(lineScale: LineScale) {
        layerProperties.lineScale = lineScale
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onImageScaleChanged(imageScale: ImageScale) {
        layerProperties.imageScale = imageScale
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onTextScaleChanged(textScale: TextScale) {
        layerProperties.textScale = textScale
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onPolygonScaleChanged(polygonScale: PolygonScale) {
        layerProperties.polygonScale = polygonScale
        layers?.updateLayerProperties(layerProperties)
    }

    private fun onLayerSlotChanged(slot: String?) {
        layers?.slot = slot
    }
}
