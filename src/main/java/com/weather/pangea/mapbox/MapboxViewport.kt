package com.weather.pangea.mapbox

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.FreeCameraOptions
import com.mapbox.maps.MapboxMap
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMeters
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.map.CameraOptions
import com.weather.pangea.map.ImportOptions
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.mapViewportOptions
import com.weather.pangea.mapbox.internal.MapboxLocationPlugin
import com.weather.pangea.mapbox.internal.alt
import com.weather.pangea.mapbox.internal.loc
import com.weather.pangea.mapbox.internal.lookAt
import com.weather.pangea.mapbox.internal.setLocation
import com.weather.pangea.mapbox.location.MapboxLocationAdapter
import com.weather.pangea.mapbox.serialization.AttributionDto
import com.weather.pangea.mapbox.serialization.CompassDto
import com.weather.pangea.mapbox.serialization.ImportOptionsDto
import com.weather.pangea.mapbox.serialization.LogoDto
import com.weather.pangea.mapbox.serialization.ScaleBarDto
import com.weather.pangea.mapbox.serialization.parseImportOptions
import com.weather.pangea.mapbox.serialization.toDto
import com.weather.pangea.visual.Anchor

/**
 * Represents a viewport of a map from Mapbox.
 *
 * @param engine Mapbox map implementation that powers this viewport
 * @param mapboxOptions options that control Mapbox-specific state and behavior
 */
public abstract class MapboxViewport internal constructor(
    override val engine: MapboxMap,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    initialRegion: MapRegion,
    private val ornamentDefaults: MapboxOrnamentDefaults,
    private val density: Double = 1.0
) : AbstractMapboxViewport(
    initialRegion,
    mapboxOptions,
    mapOptions,
    density
) {

    public abstract override fun convertToGeo(screenPoint: Point): GeoPoint

    internal override fun coveringTiles(
        tileSize: Int,
        minimumZoom: Int,
        maximumZoom: Int,
        roundZoom: Boolean
    ): List<CanonicalTileID> {
        // Tile coverage is computed from the engine's current state.
        return engine.coveringTiles(tileSize, minimumZoom, maximumZoom, roundZoom)
    }

    /**
     * Removes references to this viewport.
     *
     * Should be called when the viewport is no longer in use.
     */
    public override fun dispose() {
        super.dispose()
        logo.dispose()
        attribution.dispose()
        compass.dispose()
        scaleBar.dispose()
        // The subscription is dropped before the source completes, so completing cannot reach
        // updateSymbolScale.
        symbolScaleDisposable.dispose()
        symbolScaleSource.complete()
    }

    public abstract var freeCamera: FreeCameraOptions

    public abstract fun onCameraChanged()

    internal abstract fun updateSymbolScale(symbolScale: Double)

    public abstract fun collectStatistics(
        perFrame: Boolean,
        cumulative: Boolean,
        samplingDurationMilliseconds: Double = 0.0,
        callback: (PerformanceStatistics) -> Unit
    ): Disposable

    /**
     * Mapbox location plugin of this viewport.
     */
    internal abstract val location: MapboxLocationPlugin

    /**
     * Facilitates displaying and styling of the Mapbox branding logo on this viewport.
     */
    public abstract val logo: MapboxLogo

    /**
     * Facilitates displaying and styling of the Mapbox attribution text and icon on this viewport.
     */
    public abstract val attribution: MapboxAttribution

    /**
     * Facilitates displaying and styling of the north-facing compass orientation icon on
     * this viewport.
     */
    public abstract val compass: MapboxCompass

    /**
     * Facilitates displaying and styling of the scale bar on this viewport.
     */
    public abstract val scaleBar: MapboxScaleBar

    /**
     * Must stay declared above symbolScale and the subscription below. Property initializers run
     * in declaration order, and both use this source.
     */
    private val symbolScaleSource = createEventSource<Double>()

    /**
     * Event source that occurs when scale of symbols is changed.
     */
    public val symbolScaleChanged: EventSource<Double>
        get() = symbolScaleSource

    /**
     * Symbol layer scaling.
     *
     * Values below 1 shrink symbols and values above 1 enlarge symbols. Important visual elements that
     * are authored as symbols should be made to be larger than 1x (eg. 1.5x-3x). 1x is the nominal
     * size of symbol sprites, and is equivalent to not scaling at all.
     *
     * Must be greater than 0.
     */
    public var symbolScale: Double by symbolScaleSource.event(mapboxOptions.symbolScale) {
        // A zero or negative scale throws IllegalArgumentException. For example, 0.5 halves
        // symbols and 2.0 doubles them.
        require(it > 0) { "symbolScale must be greater than 0 but was $it" }
    }

    /**
     * Every change to symbolScale is forwarded to the engine through updateSymbolScale. This
     * subscription is released in dispose.
     */
    private val symbolScaleDisposable = symbolScaleChanged.subscribe { updateSymbolScale(it) }

    /**
     * The camera altitude, position, and target of the current view.
     */
    @ExperimentalPangeaApi
    public override val camera: CameraOptions
        get() {
            // Read once so altitude and position come from the same camera snapshot. Null fields
            // are still returned; they are only logged.
            val freeCamera = freeCamera
            return CameraOptions(
                altitude = freeCamera.alt?.toMeters(),
                position = freeCamera.loc,
                target = geoCenter
            ).apply {
                if (altitude == null) {
                    Logger.warn(TAG) { "Unable to get current altitude of camera" }
                }
                if (position == null) {
                    Logger.warn(TAG) { "Unable to get current position of camera" }
                }
            }
        }

    /**
     * Positions this viewport's camera.
     *
     * @param camera desired camera settings
     */
    @ExperimentalPangeaApi
    override fun orient(camera: CameraOptions) {
        // The getter's options are edited in place and then assigned back through the setter, so
        // nothing reaches the engine until the reassignment below. Position and altitude are
        // touched only when the caller gives at least one of them; a missing one is filled from
        // the current camera.
        with(freeCamera) {
            if (camera.position != null || camera.altitude != null) {
                val position = camera.position ?: loc
                val altitude = camera.altitude ?: alt?.toMeters()
                // If the current camera cannot report the missing half, the position is left
                // unchanged and only a warning is logged. Orientation toward the target still
                // happens.
                if (position != null && altitude != null) {
                    setLocation(position, altitude.meters)
                } else {
                    Logger.warn(TAG) { "Unable to update camera position" }
                }
            }
            // With no target given, the camera keeps looking at the current geographic center.
            lookAt(camera.target ?: geoCenter)
            freeCamera = this
            // Called after the assignment so listeners see the camera that was just applied.
            onCameraChanged()
        }
    }

    @ExperimentalPangeaApi
    internal override fun toDto(excludeDefaults: Boolean): ImportOptionsDto {
        // Adds symbolScale to the base export, which does not carry it.
        return super.toDto(excludeDefaults).copy(
            symbolScale = symbolScale
        )
    }

    @ExperimentalPangeaApi
    override fun toState(): MapState {
        return super.toState().apply {
            // The this@MapboxViewport qualifiers are required. Inside apply, bare names like
            // attribution resolve to the options object's own properties.
            mapboxViewportOptions.apply {
                attribution = this@MapboxViewport.attribution.toOptions()
                logo = this@MapboxViewport.logo.toOptions()
                compass = this@MapboxViewport.compass.toOptions()
                scaleBar = this@MapboxViewport.scaleBar.toOptions()
                symbolScale = this@MapboxViewport.symbolScale
            }
        }
    }

    /**
     * The defaults are passed so that, with excludeDefaults, values equal to them can be left out
     * of the export. A null export stays null.
     */
    internal override fun getLogoDto(excludeDefaults: Boolean): LogoDto? {
        return logo.export(
            excludeDefaults = excludeDefaults,
            defaultAnchor = ornamentDefaults.logoAnchor,
            defaultOffset = ornamentDefaults.logoOffset
        )?.toDto(density)
    }

    internal override fun getAttributionDto(excludeDefaults: Boolean): AttributionDto? {
        return attribution.export(
            excludeDefaults = excludeDefaults,
            defaultAnchor = ornamentDefaults.attributionAnchor,
            defaultOffset = ornamentDefaults.attributionOffset
        )?.toDto(density)
    }

    internal override fun getCompassDto(excludeDefaults: Boolean): CompassDto? {
        return compass.export(
            excludeDefaults = excludeDefaults,
            defaultAnchor = ornamentDefaults.compassAnchor,
            defaultOffset = ornamentDefaults.compassOffset
        )?.toDto(density)
    }

    internal override fun getScaleDto(excludeDefaults: Boolean): ScaleBarDto? {
        // The scale bar also compares its unit system against the default, unlike the other
        // ornaments.
        return scaleBar.export(
            excludeDefaults = excludeDefaults,
            defaultAnchor = ornamentDefaults.scaleBarAnchor,
            defaultOffset = ornamentDefaults.scaleBarOffset,
            defaultUsingMetricUnits = ornamentDefaults.scaleBarUsingMetricUnits
        )?.toDto(density)
    }

    @ExperimentalPangeaApi
    override fun import(
        options: MapViewportOptions,
        mapboxOptions: MapboxViewportOptions,
        importOptions: ImportOptions?
    ) {
        // Base options are applied first, then the Mapbox-specific state. Any ornament anchor,
        // offset or unit left null falls back to the defaults given to this viewport, not to its
        // previous value. Importing therefore resets ornaments that the options do not mention.
        super.import(options, mapboxOptions, importOptions)
        symbolScale = mapboxOptions.symbolScale
        if (mapboxOptions.attribution.isEnabled) {
            attribution.enable()
        } else {
            attribution.disable()
        }
        attribution.anchor = mapboxOptions.attribution.anchor ?: ornamentDefaults.attributionAnchor
        attribution.offset = mapboxOptions.attribution.offset ?: ornamentDefaults.attributionOffset
        if (mapboxOptions.logo.isEnabled) {
            logo.enable()
        } else {
            logo.disable()
        }
        logo.anchor = mapboxOptions.logo.anchor ?: ornamentDefaults.logoAnchor
        logo.offset = mapboxOptions.logo.offset ?: ornamentDefaults.logoOffset
        if (mapboxOptions.compass.isEnabled) {
            compass.enable()
        } else {
            compass.disable()
        }
        compass.anchor = mapboxOptions.compass.anchor ?: ornamentDefaults.compassAnchor
        compass.offset = mapboxOptions.compass.offset ?: ornamentDefaults.compassOffset
        // Taken as given, with no fallback to a default.
        compass.hideWhenNotRotated = mapboxOptions.compass.hideWhenNotRotated
        if (mapboxOptions.scaleBar.isEnabled) {
            scaleBar.enable()
        } else {
            scaleBar.disable()
        }
        scaleBar.anchor = mapboxOptions.scaleBar.anchor ?: ornamentDefaults.scaleBarAnchor
        scaleBar.offset = mapboxOptions.scaleBar.offset ?: ornamentDefaults.scaleBarOffset
        scaleBar.usingMetricUnits =
            mapboxOptions.scaleBar.usingMetricUnits ?: ornamentDefaults.scaleBarUsingMetricUnits
    }

    override fun initializeLayerForMap(layer: Layer) {
        // The adapter is attached before base initialization, so that step already runs with it in
        // place.
        if (layer is LocationLayer) {
            layer.adapter = MapboxLocationAdapter(this, layer)
        }
        super.initializeLayerForMap(layer)
    }

    public companion object {
        private const val TAG = "MapboxViewport"

        /**
         * Ornaments may only be placed at these four corners.
         */
        internal val SUPPORTED_ORNAMENT_ANCHORS: List<Anchor> = listOf(
            Anchor.TOP_RIGHT,
            Anchor.TOP_LEFT,
            Anchor.BOTTOM_RIGHT,
            Anchor.BOTTOM_LEFT
        )

        /**
         * Parses the specified [json] string into a [MapState] object using
         * the specified [context] to resolve external dependencies. If unspecified,
         * a default instance of [ImportContext] will be created.
         *
         * @param json String containing json object from style extension
         * @param context Used to resolve specific logic on import
         * @return The object if the json represents a valid set of runtime options; otherwise returns `null`
         */
        @ExperimentalPangeaApi
        @JvmOverloads
        public fun parseJsonOptions(
            json: String,
            context: ImportContext = ImportContext()
        ): MapState? {
            // Only IllegalArgumentException is turned into a logged warning and a null result. Any
            // other exception still propagates to the caller.
            return try {
                parseImportOptions(json, context)
            } catch (ex: IllegalArgumentException) {
                Logger.warn(TAG, ex) { "Parse error on import" }
                null
            }
        }

        /**
         * Instantiates a viewport for the specified [mapView] using [accessToken].
         *
         * Once instantiated, [MapboxViewport] will notify the [callback] of its creation.
         *
         * @param mapView view object to create the viewport for
         * @param accessToken Mapbox token, used to retrieve Mapbox resources
         * @param callback handles the result of instantiating the new viewport
         */
        @JvmStatic
        public fun create(
            mapView: MapView,
            accessToken: String,
            callback: (MapboxViewport) -> Unit
        ) {
            // Uses the options read from mapView and default Mapbox options.
            createMapboxViewportAndApplyAutomation(
                mapView,
                accessToken,
                mapView.mapViewportOptions,
                MapboxViewportOptions(),
                callback
            )
        }

        /**
         * Instantiates a viewport for the specified [mapView] using [accessToken].
         *
         * Once instantiated, [MapboxViewport] will notify the [callback] of its creation.
         *
         * @param mapView view object to create the viewport for
         * @param accessToken Mapbox token, used to retrieve Mapbox resources
         * @param mapOptions options that control upstream state and behavior.
         * @param callback handles the result of instantiating the new viewport
         */
        @JvmStatic
        public fun create(
            mapView: MapView,
            accessToken: String,
            mapOptions: MapViewportOptions,
            callback: (MapboxViewport) -> Unit
        ) {
            // Uses default Mapbox options alongside the given map options.
            createMapboxViewportAndApplyAutomation(
                mapView,
                accessToken,
                mapOptions,
                MapboxViewportOptions(),
                callback
            )
        }

        /**
         * Instantiates a viewport for the specified [mapView] using [accessToken].
         *
         * Once instantiated, [MapboxViewport] will notify the [callback] of its creation.
         *
         * @param mapView view object to create the viewport for
         * @param accessToken Mapbox token, used to retrieve Mapbox resources
         * @param mapboxOptions options that control Mapbox-specific state and behavior
         * @param callback handles the result of instantiating the new viewport
         */
        @JvmStatic
        public fun create(
            mapView: MapView,
            accessToken: String,
            mapboxOptions: MapboxViewportOptions,
            callback: (MapboxViewport) -> Unit
        ) {
            // Uses the options read from mapView alongside the given Mapbox options.
            createMapboxViewportAndApplyAutomation(
                mapView,
                accessToken,
                mapView.mapViewportOptions,
                mapboxOptions,
                callback
            )
        }

        /**
         * Instantiates a viewport for the specified [mapView] using [accessToken].
         *
         * Once instantiated, [MapboxViewport] will notify the [callback] of its creation.
         *
         * @param mapView view object to create the viewport for
         * @param accessToken Mapbox token, used to retrieve Mapbox resources
         * @param mapOptions options that control upstream state and behavior.
         * @param mapboxOptions options that control Mapbox-specific state and behavior
         * @param callback handles the result of instantiating the new viewport
         */
        @JvmStatic
        public fun create(
            mapView: MapView,
            accessToken: String,
            mapOptions: MapViewportOptions,
            mapboxOptions: MapboxViewportOptions,
            callback: (MapboxViewport) -> Unit
        ) {
            createMapboxViewportAndApplyAutomation(
                mapView,
                accessToken,
                mapOptions,
                mapboxOptions,
                callback
            )
        }
    }
}
