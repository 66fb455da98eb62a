/*
 * Connects a map viewport and engine to the radar screen. Each render call compares the new scene
 * with the last applied one and reconfigures the style, layers, opacity and attribution offset
 * only where they differ. Subscriptions made at construction forward style load and error events,
 * touch gestures and camera move ends to the listener. Taps are resolved by inspecting overlay
 * layers in a fixed priority order inside a child coroutine scope. Every public entry point checks
 * isLive first, so after dispose or viewport disposal calls do nothing and any tap work still
 * running is cancelled.
 */
package com.weather.corgikit.ui.impl.radar.map

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.MapContext
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.LightningConfiguration
import com.weather.corgikit.maps.config.LocationLayerConfiguration
import com.weather.corgikit.maps.timeline.calculateExtendedEnd
import com.weather.corgikit.maps.timeline.calculateExtendedStart
import com.weather.corgikit.maps.timeline.calculateLayerTimeRanges
import com.weather.corgikit.maps.timeline.selectCoveringSequence
import com.weather.corgikit.ui.impl.radar.RadarPageTimeline
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.ui.impl.radar.popups.WildfireCardInfo
import com.weather.corgikit.ui.impl.radar.popups.tropicalStormInfoOf
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Padding
import com.weather.pangea.core.Point
import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.Touch
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.time.TimeSpan
import com.weather.util.logging.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Production [RadarMap]: binds a [MapViewport] and [RadarMapEngine], applies each [RadarMapScene],
 * forwards style and gesture events to the [RadarMapListener] and resolves taps to [RadarMapTap]s.
 */
public class RadarMapBinder(
    private val viewport: MapViewport,
    private val engine: RadarMapEngine,
    private val listener: RadarMapListener,
    scope: CoroutineScope,
    initialStyleUrl: String,
    private val density: Float,
    private val logger: Logger,
    private val locationLayer: LocationLayerConfiguration? = null,
    // Resolves a tap point on a layer to the feature under it.
    internal val inspector: RadarLayerInspector = PangeaLayerInspector,
) : RadarMap {
    /**
     * Collects every subscription made in init so dispose can drop them all at once.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Child of the caller scope's Job, so cancelling it in dispose stops only tap inspections. As
     * a SupervisorJob, one failed inspection does not cancel the others.
     */
    private val tapJob = SupervisorJob(scope.coroutineContext[Job])
    /**
     * Adding tapJob replaces the scope's Job in the context, so every launch here becomes a child
     * of tapJob.
     */
    private val tapScope = CoroutineScope(scope.coroutineContext + tapJob)
    /**
     * Subscription to the extended source's change events; it is replaced each time
     * configureLayers runs.
     */
    private var extendedRunSelection: Disposable? = null
    /**
     * Last scene passed to render. It stays null until the first render, which makes that render
     * configure everything.
     */
    private var applied: RadarMapScene? = null
    /**
     * Compared with each scene's styleUrl to decide whether the style must change. It is also the
     * URL reported when a style fails to load.
     */
    private var appliedStyleUrl: String = initialStyleUrl
    /**
     * True while a style load is pending: at construction if the engine has not finished loading,
     * after each style change, and until the engine reports a load.
     */
    private var isStyleLoading: Boolean = !engine.isStyleLoaded
    private var disposed: Boolean = false
    /**
     * Ensures the loaded message is logged at most once per binder.
     */
    private var loggedLoaded = false

    /** True while the binder and its viewport are still usable; false after [dispose] or viewport disposal. */
    private fun isLive(): Boolean = !disposed && !viewport.isDisposed

    init {
        viewport.behaviors.rotating = false
        viewport.behaviors.tilting = false
        // This callback does not check isLive; it only clears the loading flag and may log.
        subscriptions += engine.subscribeStyleLoaded {
            isStyleLoading = false
            logLoadedOnce()
        }
        subscriptions += engine.subscribeStyleError {
            // Errors are forwarded only while a load is pending, so an error after a successful
            // load reaches no listener.
            if (isLive() && isStyleLoading) listener.onStyleLoadFailed(appliedStyleUrl)
        }
        val touch = viewport.touch
        subscriptions += touch.tap.subscribe(::onTap)
        // Press reports a gesture in progress; every other touch event reports it over.
        for (event in listOf(
            touch.up,
            touch.down,
            touch.move,
            touch.cancel,
            touch.longPress
        )) {
            subscriptions += event.subscribe {
                if (isLive()) listener.onMapGesture(false)
            }
        }
        subscriptions += touch.press.subscribe {
            if (isLive()) listener.onMapGesture(true)
        }
        subscriptions += viewport.moveEnded.subscribe {
            if (isLive()) listener.onMapMoveEnded(viewport.geoCenter, viewport.zoomLevel)
        }
    }

    /**
     * Inspects the mounted tap-target layers in [TapTarget] order and reports the first one with a
     * feature under the touch, or [RadarMapTap.Miss] when none has one.
     */
    internal fun onTap(touch: Touch) {
        if (!isLive()) return
        // Only overlays that are currently on the map take part.
        val candidates = TAP_PRIORITY.mapNotNull { target ->
            viewport.layers.find(target.layerId)?.let { it to target }
        }
        // Layer inspection suspends, so it runs in the binder's own tap scope.
        tapScope.launch {
            // Layers are inspected one after another. The first inspection that returns a feature
            // stops the search, so a storm cell above a wildfire wins. Only the tropical target
            // passes true as the third argument.
            val hit = candidates
                .firstNotNullOfOrNull { (layer, target) ->
                    inspector.inspect(
                        layer,
                        touch.screenPoint,
                        target == TapTarget.Tropical,
                    )?.let { target to it }
                }
            // Checked again because the binder may have been disposed while inspection was
            // suspended.
            if (!isLive()) return@launch
            val tap = if (hit == null) RadarMapTap.Miss else toTap(hit.first, hit.second, touch.geoPoint)
            // A null from toTap, meaning a payload of the wrong shape, sends no event at all
            // rather than a Miss.
            if (tap != null) listener.onMapTapped(tap)
        }
    }

    /**
     * Map a resolved (overlay, feature) to the read-only intent. Returns `null` (no event) when the
     * feature payload is missing or of the wrong shape for its overlay. [at] is the tapped geo point,
     * carried for the feature-less severe alert and severe outlook taps.
     */
    private fun toTap(
        target: TapTarget,
        feature: Feature,
        at: GeoPoint,
    ): RadarMapTap? =
        when (target) {
            // A feature that is not a PointFeature yields null, so nothing is reported.
            TapTarget.StormCell ->
                (feature as? PointFeature)?.let {
                    RadarMapTap.StormCell(StormCellCardInfo.fromFeature(it), it.geometry)
                }
            // Yields null both for a non-point feature and when WildfireCardInfo.fromFeature
            // returns null.
            TapTarget.Wildfire ->
                (feature as? PointFeature)?.let { point ->
                    WildfireCardInfo.fromFeature(point)?.let { RadarMapTap.Wildfire(it, point.geometry) }
                }
            // Before the tap is reported, the camera moves to the storm at POPUP_ZOOM_LEVEL with
            // its latitude raised by 1.3. For example, a storm at 25.0 puts the camera at 26.3.
            // The reported storm info still uses the unshifted position.
            TapTarget.Tropical ->
                (feature as? PointFeature)?.let { point ->
                    viewport.move(
                        ViewOptions(
                            point.geometry.copy(
                                latitude = TROPICAL_POINTER_LATITUDE_OFFSET + point.geometry.latitude,
                            ),
                            POPUP_ZOOM_LEVEL,
                        ),
                    )
                    RadarMapTap.Tropical(
                        tropicalStormInfoOf(point.geometry.latitude, point.geometry.longitude, point.properties),
                        point.properties,
                    )
                }
            // Alert and outlook taps ignore the feature and carry only the touched geo point.
            TapTarget.SevereAlert -> RadarMapTap.SevereAlert(at)
            TapTarget.SevereOutlook -> RadarMapTap.SevereOutlook(at)
        }

    // ── helpers ────────────────────────────────────────────────────────────

    private fun RadarMapScene.changesLightningContext(other: RadarMapScene): Boolean =
        location != other.location ||
            units != other.units ||
            isPremiumLightning != other.isPremiumLightning

    /**
     * Scales each side by density. For example, a top of 16 at density 2.5 becomes 40 pixels.
     */
    private fun RadarFitPadding.toPixels(): Padding =
        Padding((top * density).toDouble(), (right * density).toDouble(), (bottom * density).toDouble(), (left * density).toDouble())

    /**
     * Rebuilds the engine's layer set in this order: past, future, extended when reachable, each
     * add-on with its children, then the location layer. Null entries are dropped before the list
     * reaches the engine.
     */
    private fun configureLayers(scene: RadarMapScene) {
        val animation = scene.animation
        val weatherIds = setOfNotNull(animation.past?.id, animation.future?.id, animation.extended?.id)
        // Weather layers go to the BOTTOM slot when roads must draw above them; every other layer
        // always goes to TOP.
        val weatherSlot = if (scene.roadsAboveWeather) LayerSlot.BOTTOM else LayerSlot.TOP
        val configurations = buildList<LayerConfiguration?> {
            add(animation.past)
            add(animation.future)
            // The extended layer is only configured when the animation actually reaches it.
            if (calculateExtendedStart(scene.now, animation) != null) add(animation.extended)
            // Each add-on's child layers are listed before the add-on itself.
            for (addOn in scene.addOns) addAll(addOn.childrenLayers + addOn)
            add(locationLayer)
        }.filterNotNull()
        engine.configureLayers(
            scene.sunKey,
            configurations,
            MapContext(scene.location, scene.isPremiumLightning, scene.units),
        ) { config ->
            if (config.id in weatherIds) weatherSlot else LayerSlot.TOP
        }
        // Assigns each computed time range to the layer with that id. Ids with no layer on the map
        // are skipped.
        for ((id, range) in calculateLayerTimeRanges(scene.now, animation)) {
            viewport.layers.find(id)?.timeRange = range
        }
        // Must run after engine.configureLayers, because it looks up the extended layer that call
        // creates.
        selectExtendedRun(scene)
    }

    /**
     * Opacity applies only to the past, future and extended weather layers, never to add-ons or
     * the location layer.
     */
    private fun applyOpacity(scene: RadarMapScene) {
        val animation = scene.animation
        for (configuration in listOfNotNull(animation.past, animation.future, animation.extended)) {
            viewport.layers.find(configuration.id)?.opacity = scene.opacity
        }
    }

    /** Removes the [LightningConfiguration] add-on layers of [scene], including their child layers. */
    private fun removeLightning(scene: RadarMapScene) {
        for (configuration in scene.addOns.filterIsInstance<LightningConfiguration>()) {
            viewport.layers.remove(configuration.id)
            for (ring in configuration.childrenLayers) viewport.layers.remove(ring.id)
        }
    }

    /**
     * Keeps the extended layer's source on the run that covers the extended end of the animation,
     * and selects it again whenever the source changes. Any prior subscription is disposed first.
     */
    private fun selectExtendedRun(scene: RadarMapScene) {
        // Disposing first ensures at most one source subscription is ever active.
        extendedRunSelection?.dispose()
        extendedRunSelection = null
        // Returns with no subscription when the animation has no extended end, or when the
        // extended layer is missing or is not a raster layer with a SunRasterSource.
        val extendedEnd = calculateExtendedEnd(scene.now, scene.animation) ?: return
        val source =
            (
                    (scene.animation.extended?.let { viewport.layers.find(it.id) } as? RasterLayer)
                        ?.source as? SunRasterSource
                    ) ?: return
        // Picks the sequence covering extendedEnd and assigns it only when it differs from the
        // current one, so repeated change events do not set the same sequence again.
        val apply = {
            val covering = selectCoveringSequence(source.sequences, extendedEnd)
            if (covering != source.currentSequence) {
                val tags = LoggingMetaTags.pangea
                // The message is built only if some adapter accepts debug output for this tag, and
                // is then sent to each adapter that accepts it.
                if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                    val message = "${source.productKey}: using run ${covering?.runtime} to reach $extendedEnd"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, tags)) adapter.d(TAG, tags.distinct(), message)
                    }
                }
                source.currentSequence = covering
            }
        }
        // Applied once now and again on every source change, since the set of available sequences
        // can change later.
        apply()
        extendedRunSelection = source.changed.subscribe {
            if (isLive()) apply()
        }
    }

    override fun render(scene: RadarMapScene) {
        if (!isLive()) return
        val previous = applied
        applied = scene
        // The style change starts before any layer work. The loading flag then holds back the
        // loaded log and enables error reporting until the engine reports the load.
        if (scene.styleUrl != appliedStyleUrl) {
            appliedStyleUrl = scene.styleUrl
            isStyleLoading = true
            engine.changeStyle(scene.styleUrl)
        }
        // Lightning layers depend on location, units and premium state; drop them when any of
        // those change so they are rebuilt.
        if (previous != null && previous.changesLightningContext(scene)) removeLightning(scene)
        // On the first render previous is null, so every layer is configured.
        val layersChanged = previous == null || !previous.hasSameLayersAs(scene)
        if (layersChanged) configureLayers(scene)
        // The !! is reached only when layersChanged is false, and that requires previous to be
        // non-null.
        if (layersChanged || previous!!.opacity != scene.opacity) applyOpacity(scene)
        // On the first render this is always applied. The offset is scaled by density, so 8 at
        // density 3 becomes 24.
        if (previous?.attributionOffsetDp != scene.attributionOffsetDp) {
            engine.setAttributionOffset(scene.attributionOffsetDp.toDouble() * density)
        }
        // The style-loaded callback also calls this, so the log fires on whichever comes second:
        // the first scene or the completed style load.
        logLoadedOnce()
    }

    /**
     * Logs only once a scene has been rendered and no style load is pending.
     */
    private fun logLoadedOnce() {
        val scene = applied ?: return
        if (loggedLoaded) return
        if (isStyleLoading) return
        loggedLoaded = true
        val tags = LoggingMetaTags.pangea
        if (logger.adapters.any { it.filter.i(TAG, tags) }) {
            val message = "radar map loaded style=${scene.styleName} overlay=${scene.overlayId} " +
                "addOns=[${scene.addOns.joinToString(",") { it.id }}]"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, tags)) adapter.i(TAG, tags.distinct(), message)
            }
        }
    }

    /**
     * Moves the camera to [center] at [zoom]; a positive [animationMillis] animates the move over
     * that many milliseconds, otherwise it is applied at once.
     */
    override fun moveTo(
        center: GeoPoint,
        zoom: Double,
        animationMillis: Long,
    ) {
        if (!isLive()) return
        val options = ViewOptions(center, zoom)
        // A zero or negative duration moves the camera at once.
        if (animationMillis <= 0L) {
            viewport.move(options)
        } else {
            viewport.move(options, AnimationOptions(TimeSpan(milliseconds = animationMillis)))
        }
    }

    override fun zoomTo(level: Double) {
        if (!isLive()) return
        viewport.zoom(level)
    }

    override fun setPlayRate(speed: RadarAnimationSpeed) {
        if (!isLive()) return
        viewport.animator.playRate = speed.playRate
    }

    override fun attachTimeline(timeline: RadarPageTimeline) {
        if (!isLive()) return
        timeline.attach(viewport.animator)
    }

    /**
     * Suspends until the viewport's fit callback fires, then caps the zoom. Returns false if the
     * binder stopped being live before the fit or while waiting for it.
     */
    override suspend fun fit(
        bounds: GeoBounds,
        padding: RadarFitPadding,
        maxZoom: Double,
    ): Boolean {
        if (!isLive()) return false
        suspendCancellableCoroutine<Unit> { cont ->
            viewport.fit(bounds, padding.toPixels(), AnimationOptions.NOT_ANIMATING) {
                // The isActive check avoids resuming a continuation that was already cancelled.
                if (cont.isActive) cont.resume(Unit)
            }
        }
        val live = isLive()
        // For example, a fit that lands at zoom 12 with maxZoom 10 is zoomed back to 10.
        if (live && viewport.zoomLevel > maxZoom) viewport.zoom(maxZoom)
        return live
    }

    override fun centerOnPopup(
        target: GeoPoint,
        offsetPx: Int,
        zoom: Double?,
    ) {
        if (!isLive()) return
        // A zero offset leaves the camera untouched, even when a zoom was given.
        if (offsetPx == 0) return
        // Shift the target vertically by offsetPx so the popup has room next to it.
        val point = Point(0.0, offsetPx.toDouble())
        val options = if (zoom == null) ViewOptions(target, offset = point) else ViewOptions(target, zoom, offset = point)
        viewport.move(options)
    }

    /**
     * Returns null once the binder or viewport has been disposed; zoom behaves the same way.
     */
    override val center: GeoPoint?
        get() = if (isLive()) viewport.geoCenter else null

    override val zoom: Double?
        get() = if (isLive()) viewport.zoomLevel else null

    override fun dispose() {
        // The disposed flag makes repeated dispose calls harmless.
        if (disposed) return
        disposed = true
        // Cancel any in-flight tap inspection so it can't deliver a tap after the binder is gone.
        tapJob.cancel()
        // Drops the style and touch subscriptions made in init.
        subscriptions.dispose()
        extendedRunSelection?.dispose()
        extendedRunSelection = null
        // The location layer configuration is closed here, along with the binder's own resources.
        locationLayer?.close()
    }

    // Tappable overlays, in the order taps are resolved.
    internal enum class TapTarget(
        val layerId: String,
    ) {
        /**
         * Declaration order is the tap priority, because TAP_PRIORITY is built from entries.
         */
        StormCell("storm_cells"),
        Wildfire("wildfires"),
        Tropical("tropical_tracks"),
        SevereAlert("severe_alerts"),
        SevereOutlook("severe_outlook"),
    }

    companion object {
        /**
         * Zoom used when the camera centers on a tapped tropical storm.
         */
        const val POPUP_ZOOM_LEVEL = 7.0
        private const val TAG = "RadarMapBinder"

        /** Latitude added to a tropical storm's position when the camera is moved to it on tap. */
        private const val TROPICAL_POINTER_LATITUDE_OFFSET = 1.3

        /**
         * Holds the enum entries in declaration order; onTap keeps only those currently mounted on
         * the map.
         */
        private val TAP_PRIORITY = TapTarget.entries
    }
}
