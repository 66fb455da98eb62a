// Stand-ins for Mapbox Maps v10/v11 custom layer and custom source types (com.mapbox.maps:android
// is not served). The stand-in map renders nothing, so no host is ever called back by it.
package com.mapbox.maps

import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

interface CustomLayerHost {
    fun initialize()
    fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration =
        CustomLayerRenderConfiguration.Builder().build()
    fun render(parameters: CustomLayerRenderParameters)
    fun renderToTile(tileID: CanonicalTileID) {}
    fun contextLost()
    fun deinitialize()
}

data class DepthRange(val min: Float, val max: Float)

data class CustomLayerMapProjection(
    val modelMatrix: List<Double>,
    val transitionMatrix: List<Double>,
    val transitionPhase: Double,
)

data class CustomLayerRenderParameters(
    val width: Double,
    val height: Double,
    val latitude: Double,
    val longitude: Double,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
    val fieldOfView: Double,
    val projectionMatrix: List<Double>,
    val projection: CustomLayerMapProjection,
    val depthRange: DepthRange,
    val renderToTilesIDs: List<CanonicalTileID>?,
)

data class CustomLayerRenderConfiguration(val isRenderToTileSupported: Boolean, val shouldRerenderTiles: Boolean) {
    class Builder {
        private var isRenderToTileSupported = false
        private var shouldRerenderTiles = false
        fun isRenderToTileSupported(value: Boolean) = apply { isRenderToTileSupported = value }
        fun shouldRerenderTiles(value: Boolean) = apply { shouldRerenderTiles = value }
        fun build() = CustomLayerRenderConfiguration(isRenderToTileSupported, shouldRerenderTiles)
    }
}

enum class CustomRasterSourceTileStatus { REQUIRED, OPTIONAL, NOT_NEEDED }

interface CustomRasterSourceTileRenderer {
    fun initialize()
    fun deinitialize()
    fun contextLost()
    fun isTileRenderable(tileID: CanonicalTileID, status: CustomRasterSourceTileStatus): Boolean
    fun prerender(layerRenderParameters: CustomLayerRenderParameters)
    fun renderToTile(tileID: CanonicalTileID)
}

/** The callbacks of a custom raster source: tile status changes, or a renderer of its tiles. */
class CustomRasterSourceClient private constructor(
    val onTileStatusChange: ((CanonicalTileID, CustomRasterSourceTileStatus) -> Unit)?,
    val renderer: CustomRasterSourceTileRenderer?,
) {
    constructor(onTileStatusChange: (CanonicalTileID, CustomRasterSourceTileStatus) -> Unit) : this(onTileStatusChange, null)
    constructor(renderer: CustomRasterSourceTileRenderer) : this(null, renderer)
}

data class CustomRasterSourceTileData(val tileId: CanonicalTileID, val image: Image?)

data class CustomRasterSourceOptions(
    val clientCallback: CustomRasterSourceClient?,
    val tileSize: Short,
    val minZoom: Byte,
    val maxZoom: Byte,
) {
    class Builder {
        private var clientCallback: CustomRasterSourceClient? = null
        private var tileSize: Short = 512
        private var minZoom: Byte = 0
        private var maxZoom: Byte = 22
        fun clientCallback(client: CustomRasterSourceClient) = apply { clientCallback = client }
        fun tileSize(tileSize: Short) = apply { this.tileSize = tileSize }
        fun minZoom(minZoom: Byte) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Byte) = apply { this.maxZoom = maxZoom }
        fun build() = CustomRasterSourceOptions(clientCallback, tileSize, minZoom, maxZoom)
    }
}

data class TileOptions(val tolerance: Double, val tileSize: Short, val buffer: Short, val clip: Boolean, val wrap: Boolean) {
    class Builder {
        private var tolerance = 0.375
        private var tileSize: Short = 512
        private var buffer: Short = 128
        private var clip = false
        private var wrap = false
        fun tolerance(value: Double) = apply { tolerance = value }
        fun tileSize(value: Short) = apply { tileSize = value }
        fun buffer(value: Short) = apply { buffer = value }
        fun clip(value: Boolean) = apply { clip = value }
        fun wrap(value: Boolean) = apply { wrap = value }
        fun build() = TileOptions(tolerance, tileSize, buffer, clip, wrap)
    }
}

data class CustomGeometrySourceOptions(
    val fetchTileFunction: ((CanonicalTileID) -> Unit)?,
    val cancelTileFunction: ((CanonicalTileID) -> Unit)?,
    val minZoom: Byte,
    val maxZoom: Byte,
    val tileOptions: TileOptions,
) {
    class Builder {
        private var fetchTileFunction: ((CanonicalTileID) -> Unit)? = null
        private var cancelTileFunction: ((CanonicalTileID) -> Unit)? = null
        private var minZoom: Byte = 0
        private var maxZoom: Byte = 18
        private var tileOptions = TileOptions.Builder().build()
        fun fetchTileFunction(function: (CanonicalTileID) -> Unit) = apply { fetchTileFunction = function }
        fun cancelTileFunction(function: (CanonicalTileID) -> Unit) = apply { cancelTileFunction = function }
        fun minZoom(value: Byte) = apply { minZoom = value }
        fun maxZoom(value: Byte) = apply { maxZoom = value }
        fun tileOptions(value: TileOptions) = apply { tileOptions = value }
        fun build() = CustomGeometrySourceOptions(fetchTileFunction, cancelTileFunction, minZoom, maxZoom, tileOptions)
    }
}

enum class StylePropertyValueKind { UNDEFINED, CONSTANT, EXPRESSION, TRANSITION }

data class StylePropertyValue(val value: Value, val kind: StylePropertyValueKind)

/** Stand-in logger: Mapbox's log calls go to android.util.Log. */
object MapboxLogger {
    @JvmStatic fun logW(tag: String, message: String) { android.util.Log.w(tag, message) }
    @JvmStatic fun logE(tag: String, message: String) { android.util.Log.e(tag, message) }
    @JvmStatic fun logI(tag: String, message: String) { android.util.Log.i(tag, message) }
    @JvmStatic fun logD(tag: String, message: String) { android.util.Log.d(tag, message) }
}

data class DurationStatistics(val maxMillis: Double, val medianMillis: Double)

data class GroupPerformanceStatistics(val name: String, val durationMillis: Double)

data class CumulativeRenderingStatistics(
    val drawCalls: Long?,
    val textureBytes: Long?,
    val vertexBytes: Long?,
    val graphicsPrograms: Long?,
    val graphicsProgramsCreationTimeMillis: Double?,
    val fboSwitchCount: Long?,
)

enum class MapLoadingErrorType { STYLE, SPRITE, SOURCE, TILE, GLYPHS }

data class MapLoadingError(val type: MapLoadingErrorType, val message: String, val sourceId: String?, val tileId: CanonicalTileID?)

internal typealias FeatureList = List<Feature>

/** A finished style load (begin and end of the load), as subscribeStyleLoaded reports it. */
data class StyleLoaded(val begin: java.util.Date, val end: java.util.Date)
