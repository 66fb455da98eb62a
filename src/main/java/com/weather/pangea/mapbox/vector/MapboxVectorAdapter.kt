/*
 * Renders a vector layer's tileset on a Mapbox style and reads its rendered features back as
 * weather features. The tileset given to bind and the style set through mapboxStyle can arrive in
 * either order; whichever comes second calls addToStyle, which replaces the source named by the
 * layer id and rebuilds the style layers. The layer group and the list of slotless layers are
 * shared state that rebuilds, unbinding, style removal and dispose all clear. Subscriptions made
 * at construction re-parse the layer style and reapply opacity until dispose cancels them.
 */
package com.weather.pangea.mapbox.vector

import com.mapbox.geojson.Feature as MapboxFeature
import com.mapbox.maps.Style
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.merge
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.Validity
import com.weather.pangea.data.parseFeature
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.vector.VectorAdapter
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.parseLayersFromJson
import com.weather.pangea.mapbox.internal.LayerOpacityLayerGroup
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.addVectorSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.source.Tileset
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant

public class MapboxVectorAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: VectorLayer,
) : VectorAdapter, MapboxAdapter {
    // region rendering
    private val layerGroup = LayerOpacityLayerGroup()
    /**
     * A style that arrives after bind is where the source is first added; a quadkey tileset is
     * skipped here just as in bind.
     */
    override var mapboxStyle: Style? = null
        set(value) {
            field = value
            if (value != null) {
                // Style is ready, add our source and layers
                currentTileset?.takeIf { it.tileScheme != TileScheme.QUADKEY }?.let { addToStyle(value, it) }
            } else {
                // Style removed, just clear our data
                layersNeedingSlots.clear()
                layerGroup.clear()
            }
        }
    private var currentTileset: Tileset? = null
    /**
     * A new slot is pushed only to layers whose style JSON gave no slot; layers with their own
     * slot keep it.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { new ->
        layersNeedingSlots.forEach { it.slot = new }
    }
    private val layersNeedingSlots = mutableListOf<MapboxLayer>()

    private val updateDisposable = CompositeDisposable()
    override var isDisposed: Boolean = false
        private set

    /**
     * The source is removed first, so a rebind or style reload replaces it instead of adding a
     * second source with the same id. This runs as the block of updateStyleLayers, after old
     * layers are cleared and before new ones are parsed.
     */
    private fun addToStyle(style: Style, tileset: Tileset) = updateStyleLayers(layer.style) {
        style.removeSource(layer.id)
        // A lone template starting with "mapbox" is passed as a single url; several templates or
        // any other form go in as a template list. The zoom range 0..14, for example, gives
        // minimum 0 and maximum 14.
        if ((tileset.urlTemplates.size == 1) && tileset.urlTemplates.first().startsWith("mapbox")) {
            style.addVectorSource(
                source = layer.id,
                url = tileset.urlTemplates.first(),
                minimumZoom = tileset.zoomRange.first,
                maximumZoom = tileset.zoomRange.last,
                tileScheme = tileset.tileScheme,
            )
        } else {
            style.addVectorSource(
                source = layer.id,
                templates = tileset.urlTemplates,
                minimumZoom = tileset.zoomRange.first,
                maximumZoom = tileset.zoomRange.last,
                tileScheme = tileset.tileScheme,
            )
        }
    }

    /**
     * Parses the style JSON into layers tied to the source named by layer.id, fills empty slots
     * from layerSlot, then applies current opacity and fades so rebuilt layers match the layer.
     */
    private fun updateStyleLayers(style: String, block: () -> Unit = {}) {
        layerGroup.clear()
        layersNeedingSlots.clear()
        block()
        parseLayersFromJson(style, layer.id).forEach { l ->
            layerGroup.addLayer(l)
            if (l.slot.isNullOrEmpty()) {
                l.slot = layerSlot
                layersNeedingSlots.add(l)
            }
        }
        layerGroup.adjustOpacity(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
    }

    /**
     * Binding an equal tileset again does nothing, so it does not rebuild the style.
     */
    override fun bind(tileset: Tileset?) {
        if (currentTileset != tileset) {
            // Stored before the scheme check, so a quadkey tileset is kept but never added.
            currentTileset = tileset
            if (tileset?.tileScheme == TileScheme.QUADKEY) {
                Logger.error(TAG) { "TileScheme.QUADKEY is not supported." }
            } else {
                // A null tileset clears tracking and removes the source; otherwise the source is
                // added now if a style is loaded, or later by the mapboxStyle setter.
                when (tileset) {
                    null -> {
                        layerGroup.clear()
                        layersNeedingSlots.clear()
                        mapboxStyle?.let { it.removeSource(layer.id) }
                    }

                    else -> mapboxStyle?.let { addToStyle(it, tileset) }
                }
            }
        }
    }

    override fun dispose() {
        isDisposed = true
        layerGroup.clear()
        this.mapboxStyle?.let { it.removeSource(layer.id) }
        updateDisposable.dispose()
    }

    /**
     * Queries only this adapter's layer identifiers within the bounds; features that fail to
     * convert are dropped, so the callback can get fewer items or an empty list.
     */
    override fun findVectors(bounds: Bounds, callback: (List<Feature>) -> Unit): Disposable =
        map.queryVisibleFeatures(bounds, layerGroup.layers.map { it.identifier }) { features ->
            callback(features.asSequence().mapNotNull { it.toWeatherFeature() }.toList())
        }

    /**
     * Yields null when the feature has no JSON; a missing id falls back to a string "id" property,
     * and returning true keeps the feature.
     */
    private fun MapboxFeature.toWeatherFeature(): Feature? = toJson()?.let { json ->
        parseFeature(json) { options, _, props ->
            var productValidity: Validity? = null
            if (options.id == null) options.id = props.getOrElse("id") { null } as? String
            currentTileset?.time?.let { productValidity = it.validity }
            options.time = parseDataTime(props, productValidity)
            true
        }
    }

    /**
     * forecastTime and validTime are numbers read as epoch milliseconds. A numeric validity
     * property becomes the last TimeSpan component, with a zero second span; otherwise the tileset
     * validity is used, and with neither the result is null even if times exist.
     */
    private fun parseDataTime(props: Map<String, Any?>, productValidity: Validity?): DataTime? {
        val forecastTime = (props.getOrElse("forecastTime") { null } as? Number)
            ?.toLong()
            ?.let(Instant::fromEpochMilliseconds)
        val validTime = (props.getOrElse("validTime") { null } as? Number)
            ?.toLong()
            ?.let(Instant::fromEpochMilliseconds)
        val validity = (props.getOrElse("validity") { null } as? Number)
            ?.toLong()
            ?.let { Validity(TimeSpan(0, 0, 0, 0, it), TimeSpan.ZERO) }
            ?: productValidity
            ?: return null

        // forecastTime 1000 with validTime 4000 gives an instant at 1000 carrying 4000; validTime
        // 4000 alone gives an instant at 4000; neither gives null.
        return when {
            forecastTime != null -> DataTimeInstant(forecastTime, validity, validTime)
            validTime != null -> DataTimeInstant(validTime, validity)
            else -> null
        }
    }
    // endregion

    // region hosting

    override val layerNode: LayerNode get() = layerGroup.layerNode

    override fun setLayersVisibility(isVisible: Boolean) {
        layerGroup.setLayersVisibility(isVisible)
    }

    init {
        // Subscribe to style changes
        updateDisposable += layer.styleChanged.subscribe {
            // No style, wait for it to be added, if it's being removed, mapboxStyle will handle it
            mapboxStyle ?: return@subscribe
            // The empty default block leaves the source in place and only replaces layers.
            updateStyleLayers(it)
        }
        // Subscribe to opacity changes
        updateDisposable += merge(
            layer.effectiveOpacityChanged,
            layer.fadeInChanged,
            layer.fadeOutChanged,
        ).subscribe { layerGroup.adjustOpacity(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut) }
    }
    // endregion

    private companion object {
        private const val TAG = "MapboxVectorAdapter"
    }
}
