/*
 * Wraps a Mapbox Snapshotter as a headless map viewport that renders off screen. The create
 * factory prepares the options and the SQLite temp directory, then builds a snapshotter with the
 * image size, pixel ratio, overlay flags, camera and basemap style, and wraps it in a viewport.
 * The factory waits for the first basemapChanged event, applies terrain and sky to the loaded
 * style, completes creation and passes the viewport to the callback. The init block adds a layer
 * that drains queued tasks on each frame, and keeps the basemap in the changing state until the
 * style listener reports success or failure.
 */
package com.weather.pangea.mapbox.snapshot

import android.content.Context
import android.system.Os
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.SnapshotStyleListener
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.Style
import com.weather.pangea.core.Definable
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.setupMapboxSettings
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.mapbox.convertToMapboxZoom
import com.weather.pangea.mapbox.getBasemapUri
import com.weather.pangea.mapbox.toPoint
import com.weather.pangea.mapbox.toZoomExpression
import com.weather.pangea.mapbox.internal.addRasterDemSource
import com.weather.pangea.mapbox.internal.androidMapboxFactory
import com.weather.pangea.mapbox.internal.removeAtmosphere
import com.weather.pangea.mapbox.internal.removeTerrain
import com.weather.pangea.mapbox.internal.removeTerrainSource
import com.weather.pangea.mapbox.internal.setAtmosphere
import com.weather.pangea.mapbox.internal.setTerrain
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt

/**
 * Backend implementation for off-screen, headless rendering via Mapbox SDK Snapshotter.
 */
class MapboxSnapshotViewport(
    engine: Snapshotter,
    displayMetrics: SnapshotDisplayMetrics,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions
) : BaseMapboxSnapshotViewport(engine, mapboxOptions, mapOptions, displayMetrics.mapDensity) {

    companion object {
        /**
         * Used in the log tag for style load failures.
         */
        private const val TAG = "MapboxSnapshotViewport"

        @JvmStatic
        fun create(
            context: Context,
            displayMetrics: SnapshotDisplayMetrics,
            accessToken: String,
            mapOptions: MapViewportOptions = MapViewportOptions(),
            mapboxOptions: MapboxViewportOptions = MapboxViewportOptions(),
            callback: (MapboxSnapshotViewport) -> Unit
        ) {
            mapOptions.setupMapboxSettings()

            // Mapbox Cache Path
            Os.setenv("SQLITE_TMPDIR", context.getDir("pangea_tile_cache", Context.MODE_PRIVATE).absolutePath, true)
            // Normalizes before any option is read, so the camera and the basemap URI use the
            // normalized center, zoom, bearing and pitch.
            mapOptions.normalize()
            // The image size is in pixels and the pixel ratio is the map density, so a density of
            // 2.0 gives a pixelRatio of 2f.
            val snapshotOptions = MapSnapshotOptions.Builder()
                .size(displayMetrics.imageSize.toMapbox())
                .pixelRatio(displayMetrics.mapDensity.toFloat())
                .build()
            // The logo and attribution overlays follow the mapboxOptions flags, and the
            // snapshotter is given the application context rather than the caller's context.
            val snapshotter = androidMapboxFactory.createSnapshotter(
                accessToken,
                context.applicationContext,
                snapshotOptions,
                SnapshotOverlayOptions(
                    mapboxOptions.logo.isEnabled,
                    mapboxOptions.attribution.isEnabled
                )
            ).apply {
                val cameraOptions = CameraOptions.Builder()
                    .center(mapOptions.geoCenter.toPoint())
                    .zoom(mapOptions.zoomLevel.convertToMapboxZoom())
                    .bearing(mapOptions.bearing)
                    .pitch(mapOptions.pitch)
                    .build()
                // The camera is set before the style URI, so the style loads for the configured
                // view.
                setCamera(cameraOptions)
                val basemapUri = mapOptions.getBasemapUri()
                // Starts the style load whose result reaches the listener registered in init.
                setStyleUri(basemapUri)
            }

            // The constructor registers the style listener and puts the basemap into the changing
            // state, before the first event below can arrive.
            val viewport = MapboxSnapshotViewport(snapshotter, displayMetrics, mapboxOptions, mapOptions)

            // first() limits this to one event, so the style options and the callback run once. If
            // the style failed to load, style is null: the terrain and sky are skipped, but
            // completeCreate and the callback still run.
            viewport.basemapChanged.first().subscribe {
                viewport.style?.apply {
                    updateStyleOptions(this, mapboxOptions.terrain, mapboxOptions.sky)
                }
                viewport.completeCreate(mapOptions)
                callback(viewport)
            }
        }

        /**
         * An undefined Definable leaves the style untouched. A defined terrain first removes the
         * old source and terrain, then adds them back only if its value is non-null. A defined sky
         * with a null value falls through to removeAtmosphere.
         */
        private fun updateStyleOptions(
            style: Style,
            terrain: Definable<MapboxTerrain>,
            sky: Definable<MapboxSky>
        ) {
            if (terrain.defined) {
                style.removeTerrainSource()
                style.removeTerrain()
                // The first and last values of zoomRange become the DEM source's zoom bounds, and
                // the fixed source id must match the one passed to setTerrain.
                terrain.get()?.let { terrain ->
                    style.addRasterDemSource(
                        "terrain_raster_dem_source",
                        terrain.source,
                        terrain.tileSize,
                        terrain.zoomRange.first,
                        terrain.zoomRange.last
                    )
                    style.setTerrain("terrain_raster_dem_source", terrain.exaggeration)
                }
            }
            // Defaults fill unset expressions: a white horizon, a fixed sky color, a blend of 0.5,
            // black space and a star intensity of .15. Each end of the horizon range is multiplied
            // by 20, so 0.5..1.0 becomes 10.0 and 20.0.
            if (sky.defined) sky.get()?.let { sky ->
                style.setAtmosphere(
                    sky.horizonColor.toZoomExpression(WHITE),
                    sky.skyColor.toZoomExpression(colorOfInt(0xFF245CDF.toInt())),
                    sky.horizonBlend.toZoomExpression(0.5),
                    sky.horizonRange.first * 20.0,
                    sky.horizonRange.last * 20.0,
                    sky.spaceColor.toZoomExpression(BLACK),
                    sky.starIntensity.toZoomExpression(.15)
                )
            } ?: style.removeAtmosphere()
        }
    }

    /* Backlog of tasks to be run on the next frame. */
    private val tasks: TaskRunningLayer

    /**
     * Ensures destroy is called at most once, even if the start callback fires more than once.
     */
    private var engineDestroyed = false

    init {
        /* Run queued up tasks on each frame. */
        tasks = TaskRunningLayer().also {
            // The task layer is added to allLayersGroup under the id "renderThreadTasks", so
            // queued tasks run whenever that layer renders.
            allLayersGroup.addChild(
                CustomLayer("renderThreadTasks",
                    it,
                    null
                )
            )
        }

        // Stays true until the listener reports that the style loaded or failed.
        setBasemapChangingState(true)

        engine.setStyleListener(object : SnapshotStyleListener {
            override fun onDidFinishLoadingStyle(style: Style) {
                // Stores the style that create reads through viewport.style.
                this@MapboxSnapshotViewport.style = style
                setBasemapChangingState(false)

            }

            // Logs at Warn to every writer when the minimum severity allows it, then clears the
            // changing state anyway, so create still proceeds with a null style.
            override fun onDidFailLoadingStyle(message: String) {
                super.onDidFailLoadingStyle(message)
                val severity = Severity.Warn
                if (PangeaLogConfig.minSeverity <= severity) {
                    val logMessage = "Failed to load style: $message"
                    val logTag = "${PangeaLogConfig.tag}: $TAG"
                    for (writer in PangeaLogConfig.logWriterList) {
                        writer.log(severity, logMessage, logTag, null)
                    }
                }
                setBasemapChangingState(false)
            }

            override fun onDidFullyLoadStyle(style: Style) {
                super.onDidFullyLoadStyle(style)
            }

            override fun onStyleImageMissing(imageId: String) {
                super.onStyleImageMissing(imageId)
            }

        })

        // Runs after the task layer and the style listener are in place.
        processOptions(mapOptions)
    }

    /**
     * Disposes the base first, then destroys the engine from inside a start callback rather than
     * calling destroy at once.
     */
    override fun dispose() {
        super.dispose()
        engine.start { _, _ ->
            if (!engineDestroyed) {
                engineDestroyed = true
                engine.destroy()
            }
        }
    }

    /**
     * A queued task runs on the next render of the task layer, or when that layer is
     * deinitialized.
     */
    override fun runOnRenderThread(task: () -> Unit) {
        tasks += task
    }
}
