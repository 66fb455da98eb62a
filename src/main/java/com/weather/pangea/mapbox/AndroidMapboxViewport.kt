/*
 * Creates a Mapbox-backed map viewport on Android and converts values between Mapbox and Pangea
 * types. createMapboxViewport applies global settings, builds the Mapbox MapView with the starting
 * camera, bounds and ornaments, and then loads the basemap through changeStyle. Whether the style
 * loads or fails, finishLoad wraps the pieces in an AndroidMapboxViewport, applies the symbol
 * scale, hands the viewport to the Pangea map view and then to the caller's callback. The ornament
 * defaults are read before the caller's ornament options are written, so the viewport keeps the
 * original positions and margins. The remaining extensions cover tile-cover queries, statistics
 * and animation options.
 */
package com.weather.pangea.mapbox

import android.system.Os
import android.graphics.Bitmap
import android.graphics.Canvas
import com.mapbox.geojson.Feature
import com.mapbox.maps.plugin.locationcomponent.location
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.map.MapBehaviors
import com.weather.pangea.map.MapTouch
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MotionEventMapTouch
import com.weather.pangea.map.SimpleMapBehaviors
import com.weather.pangea.mapbox.internal.AndroidAttributionPlugin
import com.weather.pangea.mapbox.internal.AndroidCompassPlugin
import com.weather.pangea.mapbox.internal.AndroidLogoPlugin
import com.weather.pangea.mapbox.internal.MapboxLocationPlugin
import android.view.View

import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.ConstrainMode
import com.mapbox.maps.FreeCameraOptions
import com.mapbox.maps.CumulativeRenderingStatistics
import com.mapbox.maps.DurationStatistics as MapboxDurationStatistics
import com.mapbox.maps.GroupPerformanceStatistics
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.StylePropertyValueKind
import com.mapbox.maps.TileCoverOptions
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.atmosphere.generated.AtmosphereDslReceiver
import com.mapbox.maps.extension.style.atmosphere.generated.atmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.removeAtmosphere
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.projection
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.extension.style.utils.unwrapToTyped
import com.mapbox.maps.plugin.DistanceUnits
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.weather.pangea.core.Definable
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.undefined
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapView as PangeaMapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.internal.AndroidScaleBarPlugin
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.androidMapboxFactory
import com.weather.pangea.mapbox.internal.calculateMarginBottom
import com.weather.pangea.mapbox.internal.calculateMarginLeft
import com.weather.pangea.mapbox.internal.calculateMarginRight
import com.weather.pangea.mapbox.internal.calculateMarginTop
import com.weather.pangea.mapbox.internal.calculateOffset
import com.weather.pangea.mapbox.internal.gravityToAnchor
import com.weather.pangea.mapbox.internal.toGravity
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt

import kotlin.time.Duration.Companion.milliseconds

/**
 * Log messages use a tag built as "<PangeaLogConfig.tag>: MapboxViewport".
 */
private const val TAG = "MapboxViewport"

/**
 * Takes the visible bounds from the current camera with the unwrapped bounds call, so the
 * longitudes are not folded back into one world copy. The zoom is converted to the Pangea scale,
 * while bearing, pitch and center come straight from the camera state.
 */
internal fun MapboxMap.calculateRegion(): MapRegion {
    val area = coordinateBoundsZoomForCameraUnwrapped(cameraState.toCameraOptions()).bounds.toGeoBounds()
    val zoomLevel = cameraState.zoom.convertToPangeaZoom()
    return MapRegion(area, zoomLevel, cameraState.bearing, cameraState.pitch, cameraState.center.toGeoPoint())
}

/**
 * Terrain and sky are three-way inputs. Undefined leaves the style alone, defined with a value
 * adds it while the style is built, and defined with null removes it once the style has loaded.
 * onError fires for the first map-loading error only, and only until the style finishes loading.
 */
internal fun MapboxMap.changeStyle(
    uri: String,
    projection: MapProjection,
    terrain: Definable<MapboxTerrain> = undefined(),
    sky: Definable<MapboxSky> = undefined(),
    onError: (String) -> Unit = {},
    onLoad: (Style) -> Unit = {},
) {
    // The when must cover every MapProjection value, so adding a new projection will not compile
    // until it is mapped here.
    val projectionId = when (projection) {
        MapProjection.MERCATOR -> ProjectionName.MERCATOR
        MapProjection.GLOBE -> ProjectionName.GLOBE
    }
    // The DisposableReference is filled after the subscription exists, which lets the error
    // callback cancel its own subscription when it runs.
    val errorListener = DisposableReference()
    errorListener.reference = subscribeMapLoadingError { event ->
        errorListener.dispose()
        onError(event.message)
    }.toDisposable()
    loadStyle(style(uri) {
        setProjection(projection(projectionId))

        // A zero duration and no placement transitions make the new style appear at once instead
        // of fading in from the old one.
        val transition = TransitionOptions.Builder()
            .duration(0L)
            .enablePlacementTransitions(false)
            .build()

        setTransition(transition)
        // The raster DEM source and the terrain share the fixed id "terrain_raster_dem_source".
        // The first value of zoomRange becomes minzoom and the last becomes maxzoom.
        if (terrain.defined) {
            terrain.get()?.let { structure ->
                addSource(
                    rasterDemSource("terrain_raster_dem_source") {
                        url(structure.source)
                        tileSize(structure.tileSize)
                        minzoom(structure.zoomRange.first)
                        maxzoom(structure.zoomRange.last)
                    },
                )
                setTerrain(
                    terrain("terrain_raster_dem_source") {
                        exaggeration(structure.exaggeration)
                    },
                )
            }
        }
        // The lambda parameter shadows the sky argument and holds the non-null MapboxSky.
        if (sky.defined) {
            sky.get()?.let { sky ->
                setAtmosphere(
                    atmosphere { setAtmosphere(sky) },
                )
            }
        }
    }) { style ->
        if (terrain.defined && terrain.get() == null) {
            // Drop the terrain's source before removing the terrain itself
            style.getStyleTerrainProperty("source").apply {
                // The style has no terrain source to drop when the property kind is UNDEFINED.
                // Otherwise its value is unwrapped as the source id string.
                if (this.kind != StylePropertyValueKind.UNDEFINED)
                    style.removeStyleSource(value.unwrapToTyped<String>())
            }
            style.removeTerrain()
        }

        if (sky.defined && sky.get() == null) {
            style.removeAtmosphere()
        }
        // The error subscription is removed once loading succeeds, so later errors cannot reach
        // onError after onLoad has run.
        errorListener.dispose()
        onLoad(style)
    }
}

/**
 * Returns the tile ids that cover the view for the given tile size and zoom limits, with null
 * passed as the camera options. The values are narrowed by Kotlin's truncating conversions:
 * tileSize goes to Short and the zooms go to Byte. A zoom of 22 stays 22, but 300.toByte() would
 * become 44.
 */
fun MapboxMap.coveringTiles(
    tileSize: Int,
    minimumZoom: Int,
    maximumZoom: Int,
    roundZoom: Boolean,
): List<CanonicalTileID> = tileCover(
    TileCoverOptions.Builder()
        .tileSize(tileSize.toShort())
        .minZoom(minimumZoom.toByte())
        .maxZoom(maximumZoom.toByte())
        .roundZoom(roundZoom)
        .build(),
    null,
)

/**
 * Builds the Mapbox view and map asynchronously and delivers the finished viewport through
 * callback. The callback is not called before this function returns; it runs from the style-load
 * or style-error path.
 */
fun createMapboxViewport(
    mapView: PangeaMapView,
    accessToken: String,
    mapOptions: MapViewportOptions,
    mapboxOptions: MapboxViewportOptions,
    callback: (MapboxViewport) -> Unit,
) {
    // Global Mapbox settings are applied before any Mapbox view is created from these options.
    mapOptions.setupMapboxSettings()

    // SQLite keeps its temporary files in the tile cache directory.
    Os.setenv("SQLITE_TMPDIR", mapView.context.getDir("pangea_tile_cache", 0).absolutePath, true)
    // The options are normalized before any of them, including the basemap URI, are read.
    mapOptions.normalize()

    val styleUri: String = mapOptions.getBasemapUri()
    // The initial camera is taken from the Pangea options, with the zoom converted to the Mapbox
    // scale.
    val mapboxView = androidMapboxFactory.createMapView(
        accessToken = accessToken,
        context = mapView.context,
        options = MapInitOptions(
            context = mapView.context,
            cameraOptions = CameraOptions.Builder()
                .center(mapOptions.geoCenter.toPoint())
                .zoom(mapOptions.zoomLevel.convertToMapboxZoom())
                .bearing(mapOptions.bearing)
                .pitch(mapOptions.pitch)
                .build(),

            // Modify the initial plugin list to remove Mapbox Lifecycle listener from plugin list.
            plugins = MapInitOptions.defaultPluginList.filter { it.id != "MAPBOX_LIFECYCLE_PLUGIN_ID" },
            textureView = mapboxOptions.useTextureView,
        ).also {
            // Cross-source collision handling is set on a rebuilt copy of the init options' map
            // options, because the builder call above does not expose it.
            it.mapOptions = it.mapOptions.toBuilder()
                .crossSourceCollisions(mapboxOptions.crossSourceCollisions)
                .build()
        },
    )

    // The engine view is attached to the Pangea map view before the style starts loading.
    mapView.setEngineView(MapboxEngineView(mapboxView))

    val mapboxMap = mapboxView.getMapboxMap()

    // HEIGHT_ONLY limits the camera only vertically, so horizontal panning is not clamped.
    mapboxMap.setConstrainMode(ConstrainMode.HEIGHT_ONLY)

    // The zoom limits are converted to the Mapbox scale, while the pitch limits pass through
    // unchanged. A null maximumBounds is passed as null bounds, so no geographic limit is set.
    mapboxMap.setBounds(
        CameraBoundsOptions.Builder()
            .minZoom(mapOptions.zoomRange.start.convertToMapboxZoom())
            .maxZoom(mapOptions.zoomRange.endInclusive.convertToMapboxZoom())
            .minPitch((mapOptions.pitchRange.start))
            .maxPitch((mapOptions.pitchRange.endInclusive))
            .bounds(mapOptions.maximumBounds?.toCoordinateBounds())
            .build(),
    )

    // Must run before setOrnaments, which overwrites the positions and margins recorded here.
    val defaults = mapboxView.ornamentsDefault

    mapboxView.setOrnaments(
        mapboxOptions.attribution,
        mapboxOptions.logo,
        mapboxOptions.compass,
        mapboxOptions.scaleBar,
    )

    // Both the error path and the load path can finish the viewport, so the caller gets a usable
    // viewport even when the initial basemap fails. Only the first of them to run finishes it.
    var finished = false
    mapboxMap.changeStyle(
        uri = styleUri,
        projection = mapOptions.projection,
        terrain = mapboxOptions.terrain,
        sky = mapboxOptions.sky,
        onError = {
            val severity = Severity.Warn
            val config = PangeaLogConfig
            if (config.minSeverity <= severity) {
                // The warning is written only when the configured minimum severity is Warn or
                // lower, and it goes to every registered log writer.
                val message = "Failed to load initial basemap, $styleUri, due to: $it"
                val tag = "${config.tag}: $TAG"
                for (writer in config.logWriterList) {
                    writer.log(severity, message, tag, null)
                }
            }
            finished = true
            finishLoad(
                mapboxMap = mapboxMap,
                mapboxView = mapboxView,
                mapView = mapView,
                mapboxOptions = mapboxOptions,
                mapOptions = mapOptions,
                defaults = defaults,
                callback = callback,
            )
        },
    ) {
        if (!finished) finishLoad(
            mapboxMap = mapboxMap,
            mapboxView = mapboxView,
            mapView = mapView,
            mapboxOptions = mapboxOptions,
            mapOptions = mapOptions,
            defaults = defaults,
            callback = callback,
        )
    }
}

/**
 * Creates the viewport and then notifies the Pangea map view before the caller's callback, so the
 * map view is ready before the caller sees the viewport.
 */
private fun finishLoad(
    mapboxMap: MapboxMap,
    mapboxView: MapView,
    mapView: PangeaMapView,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    defaults: MapboxOrnamentDefaults,
    callback: (MapboxViewport) -> Unit,
) {
    AndroidMapboxViewport(
        mapboxView = mapboxMap,
        mapView = mapboxView,
        androidMapView = mapView,
        mapboxOptions = mapboxOptions,
        options = mapOptions,
        ornamentsDefault = defaults,
    ).apply {
        // The symbol scale is applied before anyone receives the viewport.
        updateSymbolScale(
            symbolScale = mapboxOptions.symbolScale,
        )

        mapView.onViewportReady(
            viewport = this,
        )
    }.also {
        callback(it)
    }
}

/**
 * The display density scale factor comes from the view's context resources.
 */
internal val View.density: Float
    get() = context.resources.displayMetrics.density

/**
 * Return a snapshot of the default ornaments.
 */
private val MapView.ornamentsDefault: MapboxOrnamentDefaults
    get() {
        // For each ornament, the Android gravity is turned into an anchor, and the four margins
        // are reduced to a single offset measured from that anchor. The metric flag is true only
        // when the scale bar's units are METRIC.
        return MapboxOrnamentDefaults(
            attributionAnchor = attribution.position.gravityToAnchor(),
            attributionOffset = attribution.let {
                it.position.gravityToAnchor().calculateOffset(
                    marginLeft = it.marginLeft,
                    marginTop = it.marginTop,
                    marginRight = it.marginRight,
                    marginBottom = it.marginBottom,
                )
            },
            logoAnchor = logo.position.gravityToAnchor(),
            logoOffset = logo.let {
                it.position.gravityToAnchor().calculateOffset(
                    marginLeft = it.marginLeft,
                    marginTop = it.marginTop,
                    marginRight = it.marginRight,
                    marginBottom = it.marginBottom,
                )
            },
            compassAnchor = compass.position.gravityToAnchor(),
            compassOffset = compass.let {
                it.position.gravityToAnchor().calculateOffset(
                    marginLeft = it.marginLeft,
                    marginTop = it.marginTop,
                    marginRight = it.marginRight,
                    marginBottom = it.marginBottom,
                )
            },
            scaleBarAnchor = scalebar.position.gravityToAnchor(),
            scaleBarOffset = scalebar.let {
                it.position.gravityToAnchor().calculateOffset(
                    marginLeft = it.marginLeft,
                    marginTop = it.marginTop,
                    marginRight = it.marginRight,
                    marginBottom = it.marginBottom,
                )
            },
            scaleBarUsingMetricUnits = scalebar.distanceUnits == DistanceUnits.METRIC,
        )
    }

/**
 * Every atmosphere property uses the sky's value and falls back to a default when that value is
 * absent. The defaults are a white horizon, a fixed high color, a 0.5 blend, black space and 0.15
 * star intensity. All properties share a single MapboxTransition(0, 0).
 */
private fun AtmosphereDslReceiver.setAtmosphere(sky: MapboxSky) {
    val transition = MapboxTransition(0, 0)
    color(sky.horizonColor.toZoomExpression(WHITE))
    colorTransition(transition)
    highColor(sky.skyColor.toZoomExpression(colorOfInt(0xFF245CDF.toInt())))
    highColorTransition(transition)
    horizonBlend(sky.horizonBlend.toZoomExpression(0.5))
    horizonBlendTransition(transition)
    // The horizon range is scaled by 20. A horizonRange of 1..5, for example, becomes [20, 100].
    range(listOf(sky.horizonRange.first * 20, sky.horizonRange.last * 20))
    rangeTransition(transition)
    spaceColor(sky.spaceColor.toZoomExpression(BLACK))
    spaceColorTransition(transition)
    starIntensity(sky.starIntensity.toZoomExpression(0.15))
    starIntensityTransition(transition)
}

/**
 * Every ornament follows the same steps. Enabled is always written, while position, margins and
 * units change only when the option is non-null. A null anchor or offset therefore keeps the value
 * the plugin already has.
 */
private fun MapView.setOrnaments(
    mapboxAttributionOptions: MapboxAttributionOptions,
    mapboxLogoOptions: MapboxLogoOptions,
    mapboxCompassOptions: MapboxCompassOptions,
    mapboxScaleBarOptions: MapboxScaleBarOptions,
) {
    attribution.updateSettings {
        setEnabled(mapboxAttributionOptions.isEnabled)
        mapboxAttributionOptions.anchor?.let {
            setPosition(it.toGravity())
        }
        mapboxAttributionOptions.offset?.let {
            // When only an offset is given, the margins are worked out against the ornament's
            // current position. The offset therefore keeps its meaning relative to where the
            // ornament already sits.
            val anchor = mapboxAttributionOptions.anchor ?: position.gravityToAnchor()
            setMarginLeft(anchor.calculateMarginLeft(it.x))
            setMarginRight(anchor.calculateMarginRight(it.x))
            setMarginTop(anchor.calculateMarginTop(it.y))
            setMarginBottom(anchor.calculateMarginBottom(it.y))
        }
    }
    logo.updateSettings {
        setEnabled(mapboxLogoOptions.isEnabled)
        mapboxLogoOptions.anchor?.let {
            setPosition(it.toGravity())
        }
        mapboxLogoOptions.offset?.let {
            val anchor = mapboxLogoOptions.anchor ?: position.gravityToAnchor()
            setMarginLeft(anchor.calculateMarginLeft(it.x))
            setMarginRight(anchor.calculateMarginRight(it.x))
            setMarginTop(anchor.calculateMarginTop(it.y))
            setMarginBottom(anchor.calculateMarginBottom(it.y))
        }
    }
    compass.updateSettings {
        setEnabled(mapboxCompassOptions.isEnabled)
        mapboxCompassOptions.anchor?.let {
            setPosition(it.toGravity())
        }
        mapboxCompassOptions.offset?.let {
            val anchor = mapboxCompassOptions.anchor ?: position.gravityToAnchor()
            setMarginLeft(anchor.calculateMarginLeft(it.x))
            setMarginRight(anchor.calculateMarginRight(it.x))
            setMarginTop(anchor.calculateMarginTop(it.y))
            setMarginBottom(anchor.calculateMarginBottom(it.y))
        }

        // hideWhenNotRotated maps directly onto fadeWhenFacingNorth
        setFadeWhenFacingNorth(mapboxCompassOptions.hideWhenNotRotated)
    }
    scalebar.updateSettings {
        setEnabled(mapboxScaleBarOptions.isEnabled)
        mapboxScaleBarOptions.anchor?.let {
            setPosition(it.toGravity())
        }
        mapboxScaleBarOptions.offset?.let {
            val anchor = mapboxScaleBarOptions.anchor ?: position.gravityToAnchor()
            setMarginLeft(anchor.calculateMarginLeft(it.x))
            setMarginRight(anchor.calculateMarginRight(it.x))
            setMarginTop(anchor.calculateMarginTop(it.y))
            setMarginBottom(anchor.calculateMarginBottom(it.y))
        }
        // Null leaves the scale bar's current distance units as they are.
        mapboxScaleBarOptions.usingMetricUnits?.let {
            setDistanceUnits(AndroidScaleBarPlugin.getDistanceUnits(it))
        }
    }
}

/**
 * Counters that Mapbox does not report become 0, and a missing program creation time becomes zero
 * milliseconds.
 */
internal fun CumulativeRenderingStatistics.toDrawStatistics() = DrawStatistics(
    drawCalls = drawCalls ?: 0,
    fboSwitchCount = fboSwitchCount ?: 0,
    graphicsPrograms = graphicsPrograms ?: 0,
    graphicsProgramsCreationTime = TimeSpan(
        graphicsProgramsCreationTimeMillis?.milliseconds ?: 0.0.milliseconds,
    ),
    textureBytes = textureBytes ?: 0,
    vertexBytes = vertexBytes ?: 0,
)

/**
 * The maximum and median times carry over as TimeSpans built from their millisecond values.
 */
internal fun MapboxDurationStatistics.toDurationStatistics() = DurationStatistics(
    maximum = TimeSpan(maxMillis.milliseconds),
    median = TimeSpan(medianMillis.milliseconds),
)

/**
 * The group's duration and name are kept.
 */
internal fun GroupPerformanceStatistics.toLabeledDuration() = LabeledDuration(
    duration = TimeSpan(durationMillis.milliseconds),
    name = name,
)

/**
 * The duration is truncated to whole milliseconds, so 1.9 ms becomes 1. StandardEasing is set only
 * when easing is true; otherwise the builder gets no interpolator from this code.
 */
internal fun AnimationOptions.toMapbox(): MapAnimationOptions {
    return MapAnimationOptions.Builder()
        .duration(duration.inWholeMilliseconds)
        .apply {
            if (easing) {
                interpolator(StandardEasing)
            }
        }
        .build()
}

/**
 * The viewport of a Mapbox [mapView] inside a Pangea [androidMapView]: the camera, bounds, style
 * and ornaments go through the Mapbox map and its plugins, gestures through the Mapbox gestures
 * plugin, and touches come from the Pangea view's motion events. Screen and geographic points are
 * converted in Web Mercator around the current center, in the view's pixels (256 dp tiles).
 */
internal class AndroidMapboxViewport(
    mapboxView: MapboxMap,
    private val mapView: MapView,
    androidMapView: PangeaMapView,
    mapboxOptions: MapboxViewportOptions,
    options: MapViewportOptions,
    ornamentsDefault: MapboxOrnamentDefaults,
) : MapboxViewport(
    mapboxView,
    mapboxOptions,
    options,
    mapboxView.calculateRegion(),
    ornamentsDefault,
    androidMapView.resources.displayMetrics.density.toDouble(),
) {
    private val tileDimension = (TILE_DIMENSION_DP * androidMapView.resources.displayMetrics.density).toInt()

    override val logo: MapboxLogo = MapboxLogo(AndroidLogoPlugin(mapView.logo))
    override val attribution: MapboxAttribution = MapboxAttribution(AndroidAttributionPlugin(mapView.attribution))
    override val compass: MapboxCompass = MapboxCompass(AndroidCompassPlugin(mapView.compass))
    override val scaleBar: MapboxScaleBar = MapboxScaleBar(AndroidScaleBarPlugin(mapView.scalebar))
    override val location: MapboxLocationPlugin = MapboxLocationPlugin(mapView.location, mapView.context)

    override val behaviors: MapBehaviors = SimpleMapBehaviors(MapboxBehaviors(mapView))
    override val touch: MapTouch = MotionEventMapTouch(androidMapView.touched, this, androidMapView.context)

    override val size: Size get() = engine.getSize().let { Size(it.width.toDouble(), it.height.toDouble()) }

    override var zoomRange: DoubleRange by PropertyDelegates.onChanged(options.zoomRange) { newRange ->
        zoomRangeField = newRange
        applyBounds()
    }
    override var pitchRange: DoubleRange by PropertyDelegates.onChanged(options.pitchRange) { applyBounds() }
    override var maximumBounds: GeoBounds? by PropertyDelegates.onChanged(options.maximumBounds) { applyBounds() }

    override var freeCamera: FreeCameraOptions
        get() = engine.getFreeCameraOptions()
        set(value) {
            engine.setCamera(value)
        }

    /**
     * Zoom limits go to Mapbox's scale, pitch limits pass through, as when the map was created.
     */
    private fun applyBounds() {
        engine.setBounds(
            CameraBoundsOptions.Builder()
                .minZoom(zoomRange.start.convertToMapboxZoom())
                .maxZoom(zoomRange.endInclusive.convertToMapboxZoom())
                .minPitch(pitchRange.start)
                .maxPitch(pitchRange.endInclusive)
                .bounds(maximumBounds?.toCoordinateBounds())
                .build(),
        )
    }

    override fun onCameraChanged() {
        setRegionTo(engine.calculateRegion())
    }

    /**
     * The Mapbox map here draws no symbol layers of its own, so the scale is only kept (and
     * exported) by [symbolScale].
     */
    override fun updateSymbolScale(symbolScale: Double) = Unit

    /**
     * The map reports no render statistics: the callback gets empty ones at once.
     */
    override fun collectStatistics(
        perFrame: Boolean,
        cumulative: Boolean,
        samplingDurationMilliseconds: Double,
        callback: (PerformanceStatistics) -> Unit,
    ): Disposable {
        callback(PerformanceStatistics(TimeSpan.ZERO, null, null, null, emptyList(), emptyList(), null))
        return EmptyDisposable
    }

    override fun loadStyle(uri: String, options: MapboxBasemapOptions, callback: () -> Unit) {
        engine.changeStyle(uri, projection, options.terrain, options.sky) { callback() }
    }

    /**
     * Draws the map view into a bitmap of its size; a view not laid out yet gives null.
     */
    override fun capture(callback: (Bitmap?) -> Unit): Disposable {
        val image = if (mapView.width > 0 && mapView.height > 0) {
            Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)
                .also { mapView.draw(Canvas(it)) }
        } else {
            null
        }
        callback(image)
        return EmptyDisposable
    }

    override fun convertToScreen(geoPoint: GeoPoint): Point {
        val center = MercatorProjection.convertToPixel(geoCenter, zoomLevel, tileDimension)
        val pixel = MercatorProjection.convertToPixel(geoPoint, zoomLevel, tileDimension)
        return Point(pixel.x - center.x + size.width / 2, pixel.y - center.y + size.height / 2)
    }

    override fun convertToGeo(screenPoint: Point): GeoPoint {
        val center = MercatorProjection.convertToPixel(geoCenter, zoomLevel, tileDimension)
        return MercatorProjection.convertToGeo(
            Point(center.x + screenPoint.x - size.width / 2, center.y + screenPoint.y - size.height / 2),
            zoomLevel,
            tileDimension,
        )
    }

    override fun flyCamera(camera: MapViewport.CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) {
        moveTo(camera, callback)
    }

    override fun jumpCamera(camera: MapViewport.CameraState, callback: (Boolean) -> Unit) {
        moveTo(camera, callback)
    }

    override fun moveCamera(camera: MapViewport.CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) {
        moveTo(camera, callback)
    }

    /**
     * The camera is set on the map and the region read back from it, so the region holds what the
     * map applied; the move is not animated.
     */
    private fun moveTo(camera: MapViewport.CameraState, callback: (Boolean) -> Unit) {
        setMovingState(true)
        engine.setCamera(
            CameraOptions.Builder()
                .center(camera.geoCenter.toPoint())
                .zoom(camera.zoomLevel.convertToMapboxZoom())
                .bearing(camera.bearing)
                .pitch(camera.pitch)
                .build(),
        )
        setRegionTo(engine.calculateRegion())
        setMovingState(false)
        callback(true)
    }

    override fun triggerRepaint() {
        engine.triggerRepaint()
    }

    /**
     * Render-thread work runs on the map view's thread.
     */
    override fun runOnRenderThread(task: () -> Unit) {
        mapView.post(task)
    }

    /**
     * The map answers no feature queries: the callback gets an empty list at once.
     */
    override fun queryVisibleFeatures(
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

    private companion object {
        const val TILE_DIMENSION_DP = 256
    }
}
