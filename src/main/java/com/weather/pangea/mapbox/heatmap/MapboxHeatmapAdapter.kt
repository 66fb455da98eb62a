/*
 * Mirrors a heatmap layer into Mapbox as a GeoJSON source plus one heatmap style layer. Points
 * from render are kept and pushed to the source while a style is set. Setting a style builds the
 * source from the kept points and creates the layer, while clearing it empties the layer group.
 * Changes to palette, intensity, radius, opacity, visibility or fades restyle the existing layer,
 * and slot changes move it.
 */
package com.weather.pangea.mapbox.heatmap

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.merge
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.data.HeatPoint
import com.weather.pangea.layer.heatmap.HeatmapAdapter
import com.weather.pangea.layer.heatmap.HeatmapLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.toHeatmapDensityExpression
import com.weather.pangea.mapbox.toZoomExpression
import com.weather.pangea.mapbox.internal.HeatmapLayer as MapboxHeatmapLayer
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.updateGeoJson
import com.weather.pangea.mapbox.overlay.JsonObjectDsl
import com.weather.pangea.mapbox.overlay.appendEndArray
import com.weather.pangea.mapbox.overlay.appendEndObject
import com.weather.pangea.mapbox.overlay.appendStartArray
import com.weather.pangea.mapbox.overlay.appendStartObject
import com.weather.pangea.visual.BLACK

public class MapboxHeatmapAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: HeatmapLayer
) : HeatmapAdapter, MapboxAdapter {
    private val layerGroup = LayerGroup()
    private var heatmapLayer: MapboxHeatmapLayer? = null
    /**
     * Derived from the layer id, so id "temp" gives "temp_source"; the style layer uses the
     * "_layer" suffix on the same id.
     */
    private val sourceId = "${layer.id}_source"
    /**
     * Kept so that a newly set style can be filled with the last rendered points.
     */
    private var currentHeatPoints: List<HeatPoint> = emptyList()

    override var layerSlot: String? by PropertyDelegates.onChanged<String?>(null) { slot -> onLayerSlotChanged(slot) }
    override var mapboxStyle: Style? by PropertyDelegates.onChanged<Style?>(null) { style -> onMapboxStyleChanged(style) }

    override val layerNode: LayerNode get() = layerGroup

    /**
     * Subscribed at construction; its disposal is what isDisposed reports.
     */
    private val disposables: Disposable = styleEvents().subscribe { updateStyle() }

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    /**
     * Style events are stopped first so no restyle runs on the cleared group. The source is
     * removed only from the style still set.
     */
    override fun dispose() {
        disposables.dispose()
        layerGroup.clear()
        mapboxStyle?.removeSource(sourceId)
    }

    override fun render(heatPoints: List<HeatPoint>) {
        // Points are stored even without a style, so they appear once a style is set.
        currentHeatPoints = heatPoints
        mapboxStyle?.updateGeoJson(sourceId, convertToGeoJson(heatPoints))
    }

    /**
     * Builds a GeoJSON FeatureCollection with one Point feature per heat point, carrying its id
     * and value as properties; an empty list gives an empty features array.
     */
    private fun convertToGeoJson(heatPoints: List<HeatPoint>): String {
        val target = JsonObjectDsl()
        target.with("type", "FeatureCollection")
        target.appendFieldName("features").appendStartArray()
        val features = target.arrayDsl
        heatPoints.forEach { point ->
            features.resultBuilder.appendStartObject()
            val feature = features.objectDsl
            feature.with("type", "Feature")
            feature.appendFieldName("geometry").appendStartObject()
            feature.with("type", "Point")
            feature.appendFieldName("coordinates").appendStartArray()
            val coordinates = feature.arrayDsl
            // GeoJSON orders coordinates as longitude, then latitude.
            coordinates.append(point.feature.geometry.longitude)
            coordinates.append(point.feature.geometry.latitude)
            feature.resultBuilder.appendEndArray().append(',')
            feature.resultBuilder.appendEndObject().append(',')
            feature.appendFieldName("properties").appendStartObject()
            feature.with("id", point.feature.id)
            // The value is stored under WEIGHT_KEY, the same key the style's weight expression
            // reads.
            feature.with(WEIGHT_KEY, point.value)
            feature.resultBuilder.appendEndObject().append(',')
            features.resultBuilder.appendEndObject().append(",")
        }
        target.resultBuilder.appendEndArray().append(',')

        return target.create()
    }

    private fun onLayerSlotChanged(slot: String?) {
        // Does nothing before a style has created the layer; createLayer reads layerSlot at that
        // point.
        heatmapLayer?.let { heatmapLayer ->
            heatmapLayer.slot = slot
            layerGroup.updateStyle()
        }
    }

    private fun createLayer() {
        val heatmapLayer = mapboxFactory.createHeatmapLayer(
            "${layer.id}_layer",
            sourceId
        )
        // Slot and styling are applied before the layer joins the group. The reference is kept so
        // later slot and style updates can reach it.
        heatmapLayer.slot = layerSlot

        style(heatmapLayer)
        layerGroup.addLayer(heatmapLayer)
        this.heatmapLayer = heatmapLayer
    }

    private fun style(
        heatmapLayer: MapboxHeatmapLayer
    ) = with(heatmapLayer) {
        // One transition built from two zeros is shared by intensity, radius and opacity.
        val transition = MapboxTransition(0L, 0L)
        color(layer.palette.toHeatmapDensityExpression(BLACK))
        intensity(layer.intensity.toZoomExpression(1.0))
        intensityTransition(transition)
        radius(layer.radius.toZoomExpression(DEFAULT_RADIUS))
        radiusTransition(transition)
        opacity(
            createOpacityExpression(
                layer.effectiveOpacity,
                layer.fadeIn,
                layer.fadeOut,
                null
            )
        )
        opacityTransition(transition)
        // Per-feature weight comes from the property written by convertToGeoJson.
        weight(get(WEIGHT_KEY))
        visible(layer.isVisible)
    }

    private fun styleEvents(): EventSource<Any> = merge(
        layer.paletteChanged,
        layer.intensityChanged,
        layer.radiusChanged,
        layer.effectiveOpacityChanged,
        layer.isVisibleChanged,
        layer.fadeInChanged,
        layer.fadeOutChanged
    )

    private fun onMapboxStyleChanged(mapboxStyle: Style?) {
        // Each new style gets a fresh source holding the last rendered points and a fresh layer; a
        // null style only clears the group.
        mapboxStyle?.let { style ->
            style.addGeoJsonSource(sourceId, convertToGeoJson(currentHeatPoints))

            createLayer()
            layerGroup.updateStyle()
        } ?: layerGroup.clear()
    }

    private fun updateStyle() {
        // Before a style is set there is no layer to restyle, but the group is still updated.
        heatmapLayer?.let { heatmapLayer ->
            style(heatmapLayer)
        }
        layerGroup.updateStyle()
    }

    public companion object {
        /**
         * Shared by the GeoJSON property and the weight expression, so both must use the same key.
         */
        private const val WEIGHT_KEY = "weight"
        private const val DEFAULT_RADIUS = 30.0
    }
}
