/*
 * Connects a LocationLayer to the Mapbox location component of a MapboxViewport, turning layer
 * settings into puck configurations and relaying indicator position and bearing back out. On
 * construction it enables the location indicator and bearing, applies an initial configuration and
 * subscribes to layer changes, fade changes combined with zoom, bearing source changes and
 * indicator updates. Every visual change goes through configurePuck, which builds a
 * PuckConfiguration (null when hidden) and hands it to the map. Position and bearing updates are
 * stored and replayed to new subscribers of locationEvents and bearingEvents. dispose cancels
 * pending coroutines, drops all subscriptions and switches the component off.
 */
package com.weather.pangea.mapbox.location

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.core.merge
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.startWith
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.location.LocationAdapter
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.map.MapRegion
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.LocationLayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.mapbox.internal.PUCK_BEARING_COURSE
import com.weather.pangea.mapbox.internal.PUCK_BEARING_HEADING
import com.weather.pangea.mapbox.internal.PuckConfiguration
import com.weather.pangea.mapbox.internal.PuckImage
import com.weather.pangea.mapbox.internal.calculateFadeOpacity
import com.weather.pangea.mapbox.internal.configurePuck
import com.weather.pangea.mapbox.internal.disable
import com.weather.pangea.mapbox.internal.disableBearing
import com.weather.pangea.mapbox.internal.enable
import com.weather.pangea.mapbox.internal.enableBearing
import com.weather.pangea.mapbox.internal.layerIds
import com.weather.pangea.mapbox.internal.setBearingSource
import com.weather.pangea.mapbox.internal.subscribeIndicatorBearingChanges
import com.weather.pangea.mapbox.internal.subscribeIndicatorPositionChanges
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.TRANSPARENT
import com.weather.pangea.visual.a
import com.weather.pangea.visual.colorOfInt
import com.weather.pangea.visual.copy
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class MapboxLocationAdapter(
    public override val map: MapboxViewport,
    public override val layer: LocationLayer
) : LocationAdapter,
    MapboxAdapter {

    /**
     * A change rebuilds the puck; while false, configurePuck hands the map a null configuration
     * instead of a built one.
     */
    override var isVisible: Boolean by PropertyDelegates.onChanged(false) { configurePuck() }

    public override var layerSlot: String? by PropertyDelegates.onChanged(null) { configurePuck() }

    /**
     * Read by arrangeLayer and fixPuckLocation to look for the indicator layer; while null neither
     * finds it, and the fix loop stops at once.
     */
    public override var mapboxStyle: Style? = null

    private val layerGroup = LayerGroup()
    /**
     * configurePuck calls arrangeLayer on every rebuild, so this flag limits the layer node setup
     * to one attempt per adapter.
     */
    private var layerArranged = false
    /**
     * Stays null until addLayerNode runs, and until then the needsToMove check in fixPuckLocation
     * is false.
     */
    private var locationNode: LocationLayerNode? = null

    private val locationSource = createEventSource<Maybe<GeoPoint>>()

    /**
     * Written by updateLocation; the delegate also pushes the value to locationSource, and
     * locationEvents replays it to new subscribers.
     */
    private var location: GeoPoint? by optionalEvent(locationSource, null)

    private val bearingEventSource = createEventSource<Maybe<Double>>()

    private var bearing: Double? by optionalEvent(bearingEventSource, null)

    private val disposables = CompositeDisposable()
    private val scope = MainScope()

    init {
        // The component is enabled before configurePuck so that the first configuration reaches an
        // active indicator.
        map.location.enable()
        map.location.enableBearing()
        configurePuck()
        configureBearingSource()

        // Any of these nine changes rebuilds the puck, using the fade opacity for the current
        // zoom.
        disposables += merge(
            layer.puckImageChanged,
            layer.puckEnabledChanged,
            layer.puckShadowEnabledChanged,
            layer.bearingImageChanged,
            layer.bearingEnabledChanged,
            layer.accuracyRingChanged,
            layer.accuracyEnabledChanged,
            layer.effectiveOpacityChanged,
            layer.pulseColorChanged
        ).subscribe { configurePuck() }

        // Each fade bound change becomes "is any bound set", seeded with the current state;
        // switchMap picks a fixed 1.0 stream or a zoom-driven one, and uniqueUntilChanged keeps
        // configurePuck from running when the opacity has not changed.
        disposables += layer.fadeInChanged
            .mergeWith(layer.fadeOutChanged)
            .map(::fadeRangeDefined)
            .startWith(
                layer.fadeIn != null ||
                    layer.fadeOut != null
            )
            .switchMap(::fadeOpacityFor)
            .uniqueUntilChanged()
            .subscribe(::onFadeOpacityChanged)

        disposables += layer.bearingSourceChanged.subscribe(::onBearingSourceChanged)

        disposables += map.location.subscribeIndicatorPositionChanges(::updateLocation)
        disposables += map.location.subscribeIndicatorBearingChanges(::updateBearing)
    }

    /**
     * The default works out fade opacity from the current zoom; the fade pipeline passes its own
     * value instead.
     */
    private fun configurePuck(
        fadeOpacity: Double = calculateFadeOpacity(map.zoomLevel, layer.fadeIn, layer.fadeOut)
    ) {
        val puckConfiguration = if (!isVisible) null else {
            val pulseColor = layer.pulseColor
            val accuracyRing = layer.accuracyRing
            val accuracyFillColor: Int
            val accuracyStrokeColor: Int
            // Without an accuracy ring, fill and stroke both use the default color, untouched by
            // layer opacity or fade.
            if (accuracyRing == null) {
                accuracyFillColor = DEFAULT_RING_COLOR
                accuracyStrokeColor = accuracyFillColor
            } else {
                val accuracyRingFill = accuracyRing.fill
                // The color's alpha is scaled by layer opacity, fill opacity and fade together:
                // with 1.0, 0.5 and 0.5 the alpha is multiplied by 0.25. A missing fill becomes
                // transparent.
                accuracyFillColor = if (accuracyRingFill == null) TRANSPARENT else {
                    accuracyRingFill.color.multiplyAlpha(
                        layer.effectiveOpacity * accuracyRingFill.opacity * fadeOpacity
                    )
                }
                val accuracyRingStroke = accuracyRing.stroke
                accuracyStrokeColor = if (accuracyRingStroke == null) TRANSPARENT else {
                    accuracyRingStroke.color.multiplyAlpha(
                        layer.effectiveOpacity * accuracyRingStroke.opacity * fadeOpacity
                    )
                }
            }
            // Pulse is on exactly when a pulse color is set; otherwise a transparent color is
            // passed.
            val effectivePuckOpacity = layer.effectiveOpacity * fadeOpacity
            PuckConfiguration(
                effectivePuckOpacity,
                accuracyFillColor,
                accuracyStrokeColor,
                layer.accuracyEnabled,
                if (pulseColor == null) TRANSPARENT else pulseColor.toInt(),
                pulseColor != null,
                PuckImage(
                    null,
                    (
                        layer.puckEnabled &&
                        layer.puckImage == null &&
                        layer.puckShadowEnabled
                    )
                ),
                createPuckImage(
                    layer.puckEnabled,
                    layer.puckImage
                ),
                createPuckImage(
                    layer.bearingEnabled,
                    layer.bearingImage
                ),
                layerSlot
            )
        }
        map.location.configurePuck(puckConfiguration)
        arrangeLayer()
    }

    private fun configureBearingSource() {
        // Maps each layer bearing source to the matching puck bearing constant.
        val puckBearing = when (layer.bearingSource) {
            LocationLayer.BearingSource.HEADING -> PUCK_BEARING_HEADING
            LocationLayer.BearingSource.COURSE -> PUCK_BEARING_COURSE
        }
        map.location.setBearingSource(puckBearing)
    }

    private fun arrangeLayer() {
        if (layerArranged) return
        layerArranged = true
        val layerIds = mapboxStyle?.layerIds.orEmpty()
        // If the indicator layer already exists the node is added now; otherwise addLayerNode runs
        // from a main-scope coroutine after a 1 ms delay.
        if (layerIds.contains("mapbox-location-indicator-layer")) {
            addLayerNode()
        } else {
            // the location indicator is not initialized yet
            scope.launch {
                delay(1)
                addLayerNode()
            }
        }
    }

    private fun addLayerNode() {
        // The null check keeps a single node in the group even if this is reached more than once.
        if (locationNode == null) {
            val locationLayerNode = LocationLayerNode(map.location)
            layerGroup.addChild(locationLayerNode)
            locationNode = locationLayerNode
        }
    }

    private fun onFadeOpacityChanged(fadeOpacity: Double) {
        configurePuck(fadeOpacity)
    }

    /**
     * Disabled gives no bitmap and a false flag. Enabled looks up the bitmap in map.images by the
     * style's source (null if it is not there), and the flag is true only when no image style is
     * given.
     */
    private fun createPuckImage(enabled: Boolean, imageStyle: ImageStyle?): PuckImage {
        return if (!enabled) PuckImage(
            null,
            false
        ) else
            PuckImage(
                imageStyle?.let { map.images[it.source] }?.bitmap,
                imageStyle == null
            )
    }

    /**
     * With no fade bounds the opacity stays at 1.0; otherwise it starts at the opacity for the
     * current zoom and follows each zoom event.
     */
    private fun fadeOpacityFor(enabled: Boolean) = if (!enabled) eventSourceOf(1.0) else {
        map.zoomed.map(::fadeOpacityForRegion)
            .startWith(calculateFadeOpacity(map.zoomLevel, layer.fadeIn, layer.fadeOut))
    }

    /**
     * The result comes from the layer's current fadeIn and fadeOut, whatever the change held.
     */
    private fun fadeRangeDefined(change: Maybe<*>) =
        layer.fadeIn != null ||
        layer.fadeOut != null

    private fun fadeOpacityForRegion(it: MapRegion) =
        calculateFadeOpacity(it.zoomLevel, layer.fadeIn, layer.fadeOut)

    // Re-arranges the location layer once the indicator layer is present in the style.
    private var fixingLocationJob: Job? = null
    /**
     * A null location cancels any pending fix. Otherwise, when the node needs to move and no job
     * is active, a loop checks every 10 ms, while a style is set, for the indicator layer, then
     * moves the group child to index 0 and stops.
     */
    private fun fixPuckLocation() {
        if (location == null) {
            fixingLocationJob?.cancel()
            fixingLocationJob = null
            return
        }
        // Checking isActive stops a second loop from starting while one is still polling.
        if (locationNode?.needsToMove == true && fixingLocationJob?.isActive != true) {
            fixingLocationJob = scope.launch {
                while (mapboxStyle != null) {
                    val layerIds = mapboxStyle?.layerIds.orEmpty()
                    if (layerIds.contains("mapbox-location-indicator-layer")) {
                        layerGroup.arrangeChild(0, 0)
                        break
                    } else {
                        // the location indicator is not initialized yet
                        delay(10)
                    }
                }
            }
        }
    }

    private fun updateLocation(it: GeoPoint) {
        location = it
        // Each new position may need the layer moved, so the fix runs after the value is stored.
        fixPuckLocation()
    }

    private fun updateBearing(it: Double) {
        bearing = it
    }

    private fun onBearingSourceChanged(it: LocationLayer.BearingSource) {
        configureBearingSource()
    }

    /**
     * Scales only the alpha component: a factor of 0.5 halves it and leaves the color channels as
     * they are.
     */
    private fun Int.multiplyAlpha(alpha: Double) = copy(alpha = a * alpha).toInt()

    override val isDisposed: Boolean get() = disposables.isDisposed

    /**
     * Each read builds a stream that first emits the stored location, wrapped in Maybe and empty
     * before any update, then live changes.
     */
    override val locationEvents: EventSource<Maybe<GeoPoint>>
        get() = locationSource.startWith(Maybe(location))

    override val bearingEvents: EventSource<Maybe<Double>>
        get() = bearingEventSource.startWith(Maybe(bearing))

    override val layerNode: LayerNode get() = layerGroup

    override fun dispose() {
        // Cancelling the scope first stops any pending node insertion or fix loop before the
        // component is turned off and its puck cleared.
        scope.cancel()
        disposables.dispose()
        map.location.disable()
        map.location.configurePuck(null)
        map.location.disableBearing()
    }

    override fun refreshLocation() = Unit

    private companion object {
        /**
         * Used for both fill and stroke when the layer has no accuracy ring.
         */
        val DEFAULT_RING_COLOR = colorOfInt(0x4D89CFF0)
    }
}
