/*
 * Loads raster map tiles over HTTP by filling a URL template for each tile, and reports one fixed
 * tileset for every time because it has no time dimension. The primary constructor passes the
 * client, context, tile limit, scheme and id to AbstractHttpRasterSource. The secondary
 * constructors only fill in defaults or copy values from an options object. createTileUrl
 * substitutes a quadkey or x/y/z, then a subdomain, and then applies tileFormatter. createRequest
 * wraps that URL in request options that requestConfigurer can adjust, and the source marks itself
 * ready during construction.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.Source
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers

public class HttpRasterSource(
    private val urlTemplate: String,
    private val httpClient: HttpClient,
    override val zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE,
    private val requestConfigurer: (HttpRequestOptions.() -> Unit) = { },
    private val subdomains: List<String> = emptyList(),
    private val tileFormatter: (tile: Tile, url: String) -> String = { _, url -> url },
    override val tileScheme: TileScheme = TileScheme.WMTS,
    override val tileSize: Size = Tile.SIZE_256,
    public val maximumBounds: GeoBounds? = null,
    tileLimit: Int = 100,
    id: String = nextId("http-raster-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main,
    private val filterSecretsFromUrl: (url: String) -> String = { it }
) : AbstractHttpRasterSource(httpClient, coroutineContext, tileLimit, tileScheme, id), Offlineable {

    // Uses the same defaults as the primary constructor, and URL filtering for logs is left as
    // identity.
    public constructor(urlTemplate: String, httpClient: HttpClient) : this(
        urlTemplate,
        httpClient,
        Source.DEFAULT_ZOOM_RANGE,
        { },
        listOf(),
        { _, url -> url },
        TileScheme.WMTS,
        Tile.SIZE_256,
        null,
        100,
        nextId("http-raster-source"),
        Dispatchers.Main
    )

    // A null formatter or configurer in the options falls back to identity or a no-op, and a null
    // id gets a freshly generated one.
    public constructor(
        urlTemplate: String,
        httpClient: HttpClient,
        options: HttpRasterSourceOptions
    ) : this(
        urlTemplate,
        httpClient,
        options.zoomRange,
        options.requestConfigurer ?: { },
        options.subdomains,
        options.tileFormatter ?: { _, url -> url },
        options.tileScheme,
        options.tileSize,
        options.maximumBounds,
        options.tileLimit,
        options.id ?: nextId("http-raster-source"),
        options.coroutineContext,
        options.filterSecretsFromUrl
    )

    // This overload has no filterSecretsFromUrl parameter, so logged URLs pass through unchanged.
    public constructor(
        urlTemplate: String,
        httpClient: HttpClient,
        zoomRange: IntRange,
        requestConfigurer: HttpRequestOptions.() -> Unit,
        subdomains: List<String>,
        tileFormatter: (tile: Tile, url: String) -> String,
        tileScheme: TileScheme,
        tileSize: Size,
        maximumBounds: GeoBounds?,
        tileLimit: Int,
        id: String,
        coroutineContext: CoroutineContext = Dispatchers.Main
    ) : this(
        urlTemplate,
        httpClient,
        zoomRange,
        requestConfigurer,
        subdomains,
        tileFormatter,
        tileScheme,
        tileSize,
        maximumBounds,
        tileLimit,
        id,
        coroutineContext,
        { it }
    )

    // Built from the raw template only, and shared by offline calculation, findTileset and
    // calculateTiles.
    private val tileset = Tileset(zoomRange, listOf(urlTemplate), tileSize, tileScheme)

    // Marked ready during construction, with no loading step before it.
    init {
        markReady()
    }

    // Adjusted zoom levels are gathered into a HashSet, so levels that clamp to the same value
    // collapse into one. For example, with zoomRange ending at 10, requests for 12 and 14 both
    // become a single 10, and the input order is not kept.
    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit> = listOf(
        TiledOfflineUnit(
            tileset = tileset,
            zoomLevels = zoomLevels.mapTo(HashSet()) { getAdjustedZoomLevel(it) }.toList(),
            boundingBox = bounds
        )
    )

    // For 512-pixel tiles the level is clamped and then lowered by one, with a floor of 0. With a
    // last zoom of 10, zoom 12 becomes 10 and then 9, and zoom 0 becomes -1 and then 0. Other tile
    // sizes are only clamped.
    private fun getAdjustedZoomLevel(zoomLevel: Int): Int {
        return if (tileSize == Tile.SIZE_512) {
            (zoomLevel.coerceAtMost(zoomRange.last) - 1).coerceAtLeast(0)
        } else {
            zoomLevel.coerceAtMost(zoomRange.last)
        }
    }

    override fun findTileset(time: Instant): Tileset = tileset

    // Always null, since this source has no time dimension.
    override fun findDataTime(requestTime: Instant): DataTime? = null

    override fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>>)?
    ): List<DataTile<Bitmap>> {
        return tileset.calculateTiles(
            zoomLevel = zoomLevel,
            tileProvider = tileProvider,
            bounds = bounds,
            maximumBounds = maximumBounds
        )
    }

    // requestConfigurer runs on the options after the URL is set. The request uses the receiver
    // client's work dispatcher and engine.
    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest {
        val url = createTileUrl(tile)
        val options = HttpRequestOptions(url)
        requestConfigurer(options)
        return HttpRequest(options, this.workDispatcher, this.engine)
    }

    // The URL passes through filterSecretsFromUrl before it enters log text. The default filter
    // returns it unchanged.
    override fun createLoggingData(url: String): String =
        "source: HttpRasterSource, sourceId: $id, url: ${filterSecretsFromUrl(url)}"

    private fun createTileUrl(input: Tile): String {
        val zxy = when (tileScheme) {
            // The quadkey scheme replaces only {q}, and any x, y or z placeholders stay in the
            // URL.
            TileScheme.QUADKEY -> urlTemplate.replace("{q}", MercatorProjection.convertToQuadKey(input))
            else -> {
                urlTemplate
                    .replace("{x}", input.x.toString())
                    .replace("{y}", input.y.toString())
                    .replace("{z}", input.z.toString())
            }
        }
        val step1 = if (subdomains.isNotEmpty()) {
            // The subdomain is picked from the tile's hash. For example, a hash of 7 with three
            // subdomains picks index 1.
            zxy.replace("{s}", subdomains[abs(input.hashCode()) % subdomains.size])
        } else zxy
        // The formatter receives the tile and the URL after all placeholder substitutions.
        return tileFormatter(input, step1)
    }
}
