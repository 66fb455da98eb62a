// Stand-ins for Mapbox Maps v10/v11's map, view and snapshotter (com.mapbox.maps:android is not
// served): a map that keeps its camera, bounds and style in memory and draws nothing. The map's
// styles load at once (no network), so load callbacks run before loadStyle returns; the
// snapshotter's on the main looper's next turn.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleContract
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

/** Camera state, bounds and tile cover shared by the map and the snapshotter. */
abstract class MapCameraHolder internal constructor(initial: CameraOptions?) {
    private var center: Point = initial?.center ?: Point.fromLngLat(0.0, 0.0)
    private var zoom: Double = initial?.zoom ?: 0.0
    private var bearing: Double = initial?.bearing ?: 0.0
    private var pitch: Double = initial?.pitch ?: 0.0
    private var padding: EdgeInsets = initial?.padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
    internal var boundsOptions: CameraBoundsOptions = CameraBoundsOptions.Builder().build()
    internal var viewWidth: Double = 512.0
    internal var viewHeight: Double = 512.0

    val cameraState: CameraState get() = CameraState(center, padding, zoom, bearing, pitch)

    open fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(boundsOptions.minZoom ?: 0.0, boundsOptions.maxZoom ?: 25.5) }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it.coerceIn(boundsOptions.minPitch ?: 0.0, boundsOptions.maxPitch ?: 85.0) }
        cameraOptions.padding?.let { padding = it }
    }

    /** The bounds the view covers at the camera's zoom, for a flat, unrotated view. */
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds = coordinateBoundsZoomForCamera(camera).bounds

    fun coordinateBoundsZoomForCamera(camera: CameraOptions): CoordinateBoundsZoom {
        val bounds = coordinateBoundsZoomForCameraUnwrapped(camera)
        val sw = bounds.bounds.southwest
        val ne = bounds.bounds.northeast
        return CoordinateBoundsZoom(
            CoordinateBounds(Point.fromLngLat(sw.longitude().coerceAtLeast(-180.0), sw.latitude()), Point.fromLngLat(ne.longitude().coerceAtMost(180.0), ne.latitude())),
            bounds.zoom,
        )
    }

    fun coordinateBoundsZoomForCameraUnwrapped(camera: CameraOptions): CoordinateBoundsZoom {
        val z = camera.zoom ?: zoom
        val c = camera.center ?: center
        val worldSize = 512.0 * 2.0.pow(z)
        val x = (c.longitude() + 180.0) / 360.0 * worldSize
        val y = mercatorY(c.latitude()) * worldSize
        val west = x / worldSize * 360.0 - 180.0 - viewWidth / 2 / worldSize * 360.0
        val east = x / worldSize * 360.0 - 180.0 + viewWidth / 2 / worldSize * 360.0
        val north = latitudeOf(((y - viewHeight / 2) / worldSize).coerceIn(0.0, 1.0))
        val south = latitudeOf(((y + viewHeight / 2) / worldSize).coerceIn(0.0, 1.0))
        return CoordinateBoundsZoom(CoordinateBounds(Point.fromLngLat(west, south), Point.fromLngLat(east, north)), z)
    }

    /** The tiles of the view at the camera's zoom (floored or rounded), within the options' zoom range. */
    fun tileCover(options: TileCoverOptions, camera: CameraOptions?): List<CanonicalTileID> {
        val tileSize = (options.tileSize ?: 512).toDouble()
        val rawZoom = (camera?.zoom ?: zoom) + kotlin.math.log2(512.0 / tileSize)
        val z = (if (options.roundZoom == true) rawZoom.roundToInt() else floor(rawZoom).toInt())
            .coerceIn((options.minZoom ?: 0).toInt(), (options.maxZoom ?: 22).toInt())
        val bounds = coordinateBoundsZoomForCameraUnwrapped(camera ?: cameraState.toCameraOptions()).bounds
        val n = 1 shl z
        val x0 = floor((bounds.southwest.longitude() + 180.0) / 360.0 * n).toInt()
        val x1 = floor((bounds.northeast.longitude() + 180.0) / 360.0 * n).toInt()
        val y0 = floor(mercatorY(bounds.northeast.latitude()) * n).toInt().coerceIn(0, n - 1)
        val y1 = floor(mercatorY(bounds.southwest.latitude()) * n).toInt().coerceIn(0, n - 1)
        val tiles = LinkedHashSet<CanonicalTileID>()
        for (x in x0..x1) for (y in y0..y1) tiles += CanonicalTileID(z.toByte(), ((x % n) + n) % n, y)
        return tiles.toList()
    }

    private fun mercatorY(latitude: Double): Double {
        val sin = kotlin.math.sin(Math.toRadians(latitude.coerceIn(-85.0511, 85.0511)))
        return 0.5 - kotlin.math.ln((1 + sin) / (1 - sin)) / (4 * Math.PI)
    }

    private fun latitudeOf(mercatorY: Double): Double =
        Math.toDegrees(kotlin.math.atan(kotlin.math.sinh(Math.PI * (1 - 2 * mercatorY))))
}

class MapboxMap internal constructor(initial: CameraOptions?) : MapCameraHolder(initial) {
    private var style: Style? = null
    private val loadingErrorCallbacks = mutableListOf<(MapLoadingError) -> Unit>()
    private val styleLoadedCallbacks = mutableListOf<(StyleLoaded) -> Unit>()
    private var constrainMode = ConstrainMode.HEIGHT_ONLY
    private var freeCamera = FreeCameraOptions()

    fun getStyle(): Style? = style

    fun loadStyle(style: StyleContract.StyleExtension, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(style.style)
        this.style = loaded
        style.applyTo(loaded)
        onStyleLoaded?.invoke(loaded)
        notifyStyleLoaded()
    }

    fun loadStyle(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleUri)
        this.style = loaded
        onStyleLoaded?.invoke(loaded)
        notifyStyleLoaded()
    }

    /** The stand-in loads a style at once: the callbacks hear of each load when it ends. */
    fun subscribeStyleLoaded(callback: (StyleLoaded) -> Unit): Cancelable {
        styleLoadedCallbacks += callback
        return Cancelable { styleLoadedCallbacks -= callback }
    }

    private fun notifyStyleLoaded() {
        val now = java.util.Date()
        styleLoadedCallbacks.toList().forEach { it(StyleLoaded(now, now)) }
    }

    fun subscribeMapLoadingError(callback: (MapLoadingError) -> Unit): Cancelable {
        loadingErrorCallbacks += callback
        return Cancelable { loadingErrorCallbacks -= callback }
    }

    fun setConstrainMode(mode: ConstrainMode) { constrainMode = mode }

    fun setBounds(options: CameraBoundsOptions): com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None> {
        boundsOptions = options
        return com.mapbox.bindgen.Expected.value(com.mapbox.bindgen.None.getInstance())
    }

    fun getBounds(): CameraBoundsOptions = boundsOptions

    fun getFreeCameraOptions(): FreeCameraOptions = freeCamera

    fun setCamera(freeCameraOptions: FreeCameraOptions) { freeCamera = freeCameraOptions }

    fun triggerRepaint() {}

    fun getSize(): Size = Size(viewWidth.toFloat(), viewHeight.toFloat())
}

class MapOptions(val crossSourceCollisions: Boolean = true, val pixelRatio: Float = 1f) {
    fun toBuilder(): Builder = Builder().crossSourceCollisions(crossSourceCollisions).pixelRatio(pixelRatio)

    class Builder {
        private var crossSourceCollisions = true
        private var pixelRatio = 1f
        fun crossSourceCollisions(value: Boolean) = apply { crossSourceCollisions = value }
        fun pixelRatio(value: Float) = apply { pixelRatio = value }
        fun build() = MapOptions(crossSourceCollisions, pixelRatio)
    }
}

class Plugin(val id: String)

class MapInitOptions @JvmOverloads constructor(
    val context: Context,
    var mapOptions: MapOptions = MapOptions(),
    val plugins: List<Plugin> = defaultPluginList,
    val cameraOptions: CameraOptions? = null,
    val textureView: Boolean = false,
) {
    companion object {
        @JvmStatic val defaultPluginList: List<Plugin> = listOf(
            "MAPBOX_CAMERA_PLUGIN_ID", "MAPBOX_GESTURES_PLUGIN_ID", "MAPBOX_COMPASS_PLUGIN_ID",
            "MAPBOX_LOGO_PLUGIN_ID", "MAPBOX_ATTRIBUTION_PLUGIN_ID", "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID",
            "MAPBOX_LIFECYCLE_PLUGIN_ID", "MAPBOX_MAP_OVERLAY_PLUGIN_ID", "MAPBOX_SCALEBAR_PLUGIN_ID",
        ).map { Plugin(it) }
    }
}

open class MapView @JvmOverloads constructor(context: Context, val mapInitOptions: MapInitOptions = MapInitOptions(context)) : FrameLayout(context) {
    private val mapboxMap = MapboxMap(mapInitOptions.cameraOptions)
    internal val pluginStore = HashMap<String, Any>()

    @Deprecated("Use mapboxMap") fun getMapboxMap(): MapboxMap = mapboxMap
    val mapboxMapInstance: MapboxMap get() = mapboxMap

    fun onStart() {}
    fun onStop() {}
    fun onResume() {}
    fun onDestroy() {}

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mapboxMap.viewWidth = w.toDouble()
        mapboxMap.viewHeight = h.toDouble()
    }
}

class MapSnapshotOptions(val size: Size, val pixelRatio: Float) {
    class Builder {
        private var size = Size(512f, 512f)
        private var pixelRatio = 1f
        fun size(size: Size) = apply { this.size = size }
        fun pixelRatio(pixelRatio: Float) = apply { this.pixelRatio = pixelRatio }
        fun resourceOptions(any: Any?) = this
        fun build() = MapSnapshotOptions(size, pixelRatio)
    }
}

class SnapshotOverlayOptions @JvmOverloads constructor(val showLogo: Boolean = true, val showAttributes: Boolean = true)

interface SnapshotStyleListener {
    fun onDidFinishLoadingStyle(style: Style) {}
    fun onDidFullyLoadStyle(style: Style) {}
    fun onDidFailLoadingStyle(message: String) {}
    fun onStyleImageMissing(imageId: String) {}
}

/** Stand-in snapshotter: keeps camera, size and style; a snapshot is a blank bitmap of its size. */
open class Snapshotter(val context: Context, options: MapSnapshotOptions, val overlayOptions: SnapshotOverlayOptions = SnapshotOverlayOptions()) :
    MapCameraHolder(null) {
    private var size: Size = options.size
    private var styleUri: String = ""
    private var styleListener: SnapshotStyleListener? = null
    private var style: Style? = null

    init {
        viewWidth = size.width.toDouble()
        viewHeight = size.height.toDouble()
    }

    fun setStyleListener(listener: SnapshotStyleListener) { styleListener = listener }

    /**
     * The style loads on the main looper after this returns, as the SDK's does, so a listener set
     * just after (the snapshot viewport's) hears of it.
     */
    fun setStyleUri(uri: String) {
        styleUri = uri
        Handler(Looper.getMainLooper()).post {
            val loaded = Style(uri)
            style = loaded
            styleListener?.onDidFinishLoadingStyle(loaded)
            styleListener?.onDidFullyLoadStyle(loaded)
        }
    }

    fun getStyleUri(): String = styleUri

    fun getSize(): Size = size

    fun setSize(size: Size) {
        this.size = size
        viewWidth = size.width.toDouble()
        viewHeight = size.height.toDouble()
    }

    fun start(callback: (Bitmap?, String?) -> Unit) {
        val width = size.width.toInt().coerceAtLeast(1)
        val height = size.height.toInt().coerceAtLeast(1)
        callback(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), null)
    }

    fun cancel() {}

    fun destroy() { style = null; styleListener = null }
}
