/*
 * Adapts a Mapbox Snapshotter, which renders still images rather than an interactive map, to the
 * Pangea map viewport contract. Every camera change, range clamp and resize goes through the
 * engine and then rereads the visible region from it, with a moving state set around each change.
 * Style loads wait for the next basemap change before applying terrain and sky settings. Image
 * capture allows one pending request at a time, tracked by a disposable that completes its
 * callback at most once. Touch, behaviors, feature queries and animation are stubbed with fixed or
 * empty results.
 */
package com.weather.pangea.mapbox.snapshot

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.Snapshotter
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.MapBehaviors
import com.weather.pangea.map.MapTouch
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.SimpleMapBehaviors
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.MapState
import com.weather.pangea.mapbox.MapboxAttributionOptions
import com.weather.pangea.mapbox.MapboxBasemapOptions
import com.weather.pangea.mapbox.MapboxLogoOptions
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.mapbox.convertToMapboxZoom
import com.weather.pangea.mapbox.toZoomExpression
import com.weather.pangea.mapbox.internal.addRasterDemSource
import com.weather.pangea.mapbox.internal.calculateRegion
import com.weather.pangea.mapbox.internal.changeCamera
import com.weather.pangea.mapbox.internal.changeStyleUri
import com.weather.pangea.mapbox.internal.coveringTiles
import com.weather.pangea.mapbox.internal.size
import com.weather.pangea.mapbox.internal.removeAtmosphere
import com.weather.pangea.mapbox.internal.removeTerrain
import com.weather.pangea.mapbox.internal.removeTerrainSource
import com.weather.pangea.mapbox.internal.setAtmosphere
import com.weather.pangea.mapbox.internal.setTerrain
import com.weather.pangea.mapbox.internal.snapshot
import com.weather.pangea.mapbox.internal.stop
import com.weather.pangea.mapbox.raster.RasterAdapterMode
import com.weather.pangea.mapbox.serialization.AttributionDto
import com.weather.pangea.mapbox.serialization.LogoDto
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt

/**
 * Log tag for the warning written when a snapshot finishes without an image.
 */
private const val TAG = "MapboxSnapshotViewport"

/**
 * An implementation of [MapViewport] that is backed by a Mapbox [Snapshotter].
 */
public abstract class BaseMapboxSnapshotViewport constructor(
    override val engine: Snapshotter,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    density: Double,
) : AbstractMapboxViewport(engine.calculateRegion(), mapboxOptions, mapOptions, density) {
    /**
     * Both flags are read once at construction and later feed the attribution and logo DTOs and
     * toState.
     */
    private val isAttributionEnabled = mapboxOptions.attribution.isEnabled
    private val isLogoEnabled = mapboxOptions.logo.isEnabled

    internal override val rasterAdapterMode: RasterAdapterMode
        get() = RasterAdapterMode.SNAPSHOT

    /**
     * The new range is stored in zoomRangeField first, then the current zoom is clamped into it.
     * For example, zoom 12 with a new range of 2..10 moves the camera to zoom 10, and a zoom
     * already inside the range leaves the camera alone.
     */
    override var zoomRange: DoubleRange by PropertyDelegates.onChanged(mapOptions.zoomRange) { newRange ->
        zoomRangeField = newRange
        if (!newRange.contains(zoomLevel)) {
            updateRegion(zoomLevel = zoomLevel.coerceIn(newRange))
        }
    }
    /**
     * Works like zoomRange but only clamps the pitch. For example, pitch 70 with a new range of
     * 0..60 updates the camera to pitch 60.
     */
    override var pitchRange: DoubleRange by PropertyDelegates.onChanged(mapOptions.pitchRange) { newRange ->
        if (!newRange.contains(pitch)) {
            updateRegion(pitch = pitch.coerceIn(newRange))
        }
    }

    override val behaviors: MapBehaviors = SimpleMapBehaviors(NoOpEngineBehaviors)

    override val touch: MapTouch = NoOpMapTouch()

    /**
     * Read from the engine on each access, so it reflects the latest resize.
     */
    override val size: Size get() = engine.getSize().let { Size(it.width.toDouble(), it.height.toDouble()) }

    /**
     * Always reads as null, and assigned values are discarded.
     */
    override var maximumBounds: GeoBounds?
        get() = null
        // ignore
        set(value) {}

    /**
     * The style URI is changed first, and the settings below are applied only on the first
     * basemapChanged emission after that. The callback runs only after the terrain and sky edits.
     */
    override fun loadStyle(uri: String, options: MapboxBasemapOptions, callback: () -> Unit) {
        engine.changeStyleUri(uri)
        basemapChanged
            .first()
            .subscribe {
                // When terrain is defined but its value is null, the existing terrain is removed
                // and nothing is added, which clears it.
                if (options.terrain.defined) {
                    // Start by removing any existing layers
                    style?.removeTerrainSource()
                    style?.removeTerrain()

                    // Add the new layers
                    val terrain = options.terrain.get()
                    terrain?.let {
                        // The source id must match the one passed to setTerrain just below.
                        style?.addRasterDemSource(
                            "terrain_raster_dem_source",
                            it.source,
                            it.tileSize,
                            it.zoomRange.first,
                            it.zoomRange.last
                        )
                        style?.setTerrain("terrain_raster_dem_source", it.exaggeration)
                    }
                }
                // Sky is special as the "null" case represents a blank sky NOT that there is not
                // a sky layer like terrain above
                if (options.sky.defined) {
                    val sky = options.sky.get()
                    if (sky != null) {
                        // Unset sky properties fall back to the defaults passed here. Horizon
                        // range bounds are multiplied by 20, so a range of 0.5..1.0 becomes 10 and
                        // 20.
                        style?.setAtmosphere(
                            sky.horizonColor.toZoomExpression(WHITE),
                            sky.skyColor.toZoomExpression(colorOfInt(-14394145)),
                            sky.horizonBlend.toZoomExpression(0.5),
                            sky.horizonRange.first * 20,
                            20 * sky.horizonRange.last,
                            sky.spaceColor.toZoomExpression(BLACK),
                            sky.starIntensity.toZoomExpression(0.15)
                        )
                    } else {
                        style?.removeAtmosphere()
                    }
                }
                callback()
            }
    }

    /**
     * A pending request is completed with null, which logs a warning and delivers null to its
     * caller. If that earlier snapshot finishes later, its callback has already been cleared and
     * nothing happens. The new disposable is stored before the snapshot starts, so the engine
     * callback always has a live holder.
     */
    override fun capture(callback: (Bitmap?) -> Unit): Disposable {
        // NOTE: snapshot can only handle one active callback
        activeCallback?.complete(null, "Capture request canceled due to new request being made")

        // NOTE: CaptureCallbackDisposable will always complete it's callback with the result
        return CaptureCallbackDisposable(callback, engine)
            .also { activeCallback = it }
            .also { engine.snapshot { image, error ->
                it.complete(image, error)
            }}
    }

    override fun convertToScreen(geoPoint: GeoPoint): Point {
        TODO("Not yet implemented")
    }

    @InternalPangeaApi
    override fun convertToGeoPoint(screenPoint: Point): GeoPoint? {
        TODO("Not yet implemented")
    }

    override fun convertToGeo(screenPoint: Point): GeoPoint {
        TODO("Not yet implemented")
    }

    internal override fun coveringTiles(tileSize: Int, minimumZoom: Int, maximumZoom: Int, roundZoom: Boolean): List<CanonicalTileID> =
        engine.coveringTiles(tileSize, minimumZoom, maximumZoom, roundZoom)

    /**
     * Returns the Mapbox Map Attribution dto to serialize, or null if it can be skipped.
     * @param [excludeDefaults] Boolean flag which when set to true, ignores the default values.
     * @return the Mapbox Map Attribution dto, or null if it only holds default values and those are excluded.
     */
    internal override fun getAttributionDto(excludeDefaults: Boolean): AttributionDto? {
        // Attribution enabled counts as the default. With excludeDefaults true, an enabled flag
        // returns null and a disabled one returns AttributionDto(false).
        return if (excludeDefaults && isAttributionEnabled) {
            // ignore since default values
            null
        } else {
            AttributionDto(isAttributionEnabled)
        }
    }

    /**
     * Returns the Mapbox Map Logo dto to serialize, or null if it can be skipped.
     * @param [excludeDefaults] Boolean flag which when set to true, ignores the default values.
     * @return the Mapbox Map Logo dto, or null if it only holds default values and those are excluded.
     */
    internal override fun getLogoDto(excludeDefaults: Boolean): LogoDto? {
        // Same rule as attribution: only an enabled logo is skipped when defaults are excluded.
        return if (excludeDefaults && isLogoEnabled) {
            // ignore since default values
            null
        } else {
            LogoDto(isLogoEnabled)
        }
    }

    /**
     * Disposing the pending capture stops an unfinished snapshot and drops its callback before the
     * base class tears down.
     */
    override fun dispose() {
        activeCallback?.dispose()
        activeCallback = null
        super.dispose()
    }

    /**
     * Animation options are ignored. The camera moves at once and the callback always receives
     * true synchronously.
     */
    override fun flyCamera(camera: MapViewport.CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) {
        // NOTE: ignore animation here
        updateRegion(camera.geoCenter, camera.zoomLevel, camera.pitch, camera.bearing)
        callback(true)
    }

    /**
     * Same immediate update as flyCamera, with the callback invoked synchronously.
     */
    override fun jumpCamera(camera: MapViewport.CameraState, callback: (Boolean) -> Unit) {
        updateRegion(camera.geoCenter, camera.zoomLevel, camera.pitch, camera.bearing)
        callback(true)
    }

    /**
     * Same immediate update as flyCamera, with animation options ignored.
     */
    override fun moveCamera(camera: MapViewport.CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) {
        // NOTE: ignore animation here
        updateRegion(camera.geoCenter, camera.zoomLevel, camera.pitch, camera.bearing)
        callback(true)
    }

    override fun triggerRepaint() {
        // no-op
    }

    /**
     * Always calls back with an empty list synchronously, so the returned disposable has nothing
     * to cancel.
     */
    internal override fun queryVisibleFeatures(
        left: Double,
        bottom: Double,
        right: Double,
        top: Double,
        ids: Sequence<String>,
        callback: (List<Feature>) -> Unit,
    ): Disposable {
        callback(emptyList())
        return EmptyDisposable
    }

    /**
     * Takes the base state and overwrites its attribution and logo options with the flags captured
     * at construction.
     */
    @ExperimentalPangeaApi
    override fun toState(): MapState {
        val mapState = super.toState()
        val mapboxViewportOptions = mapState.mapboxViewportOptions
        mapboxViewportOptions.attribution = MapboxAttributionOptions().withIsEnabled(isAttributionEnabled)
        mapboxViewportOptions.logo = MapboxLogoOptions().withIsEnabled(isLogoEnabled)
        return mapState
    }

    /**
     * Defaults take the current camera values, so callers pass only what changes. The region is
     * recomputed from the engine after the change rather than derived from the arguments.
     */
    private fun updateRegion(
        geoCenter: GeoPoint = this.geoCenter,
        zoomLevel: Double = this.zoomLevel,
        pitch: Double = this.pitch,
        bearing: Double = this.bearing,
    ) {
        setMovingState(true)
        // Pangea zoom is converted to Mapbox zoom before it reaches the engine.
        engine.changeCamera(geoCenter, zoomLevel.convertToMapboxZoom(), bearing, pitch)
        setRegionTo(engine.calculateRegion())
        setMovingState(false)
    }

    /**
     * Nothing happens when the size is unchanged. Otherwise the engine is resized and the region
     * is recomputed, bracketed by the moving state like a camera change.
     */
    fun resize(size: Size) {
        if (this.size != size) {
            engine.setSize(com.mapbox.maps.Size(size.width.toFloat(), size.height.toFloat()))
            setMovingState(true)
            setRegionTo(engine.calculateRegion())
            setMovingState(false)
        }
    }

    // NOTE: snapshot only supports one capture request at a time
    private var activeCallback: CaptureCallbackDisposable? = null

    /**
     * Holds one capture request. Whichever of complete or dispose runs first clears the callback,
     * so the caller is notified at most once, and never after disposal.
     */
    internal class CaptureCallbackDisposable constructor(
        callback: (Bitmap?) -> Unit,
        snapshotter: Snapshotter
    ) : Disposable {
        /**
         * Set only by dispose; completing a request does not mark it disposed.
         */
        override var isDisposed: Boolean = false

        private var callback: ((Bitmap?) -> Unit)? = callback
        /**
         * Kept only while the snapshot is pending, so that dispose can stop it.
         */
        private var snapshotter: Snapshotter? = snapshotter

        /**
         * Called by the engine's snapshot callback, or by capture when a newer request replaces
         * this one.
         */
        internal fun complete(result: Bitmap?, error: String?) {
            // Cleared first so a later dispose does not stop a snapshotter that has already
            // finished.
            snapshotter = null

            callback?.let { callback ->
                if (result == null) {
                    // failed to create image, log error before sending null to callback
                    Logger.warn(TAG) { "Unable to create snapshot: $error" }
                }

                // The field is cleared before the call, so a repeated complete finds no callback.
                this.callback = null
                callback(result)
            }
        }

        /**
         * After this, a late complete finds no callback and does nothing.
         */
        override fun dispose() {
            isDisposed = true
            callback = null
            // The stop is reached only while the snapshot has not yet completed.
            snapshotter?.stop()
            snapshotter = null
        }
    }
}
