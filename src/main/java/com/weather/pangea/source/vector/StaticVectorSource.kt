package com.weather.pangea.source.vector

import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.Tileset
import kotlin.math.abs
import kotlin.time.Instant

class StaticVectorSource @JvmOverloads constructor(
    /** Provider for making HTTP requests. */
    httpClient: HttpClient,

    /** Tileset metadata including URL templates and zoom range. */
    tileset: Tileset,

    /** Unique identifier for the source. */
    id: String = nextId("static-vector-source"),

    /** Optional lambda to filter secrets from URLs for logging purposes. */
    private val filterSecretsFromUrl: (String) -> String = { it }
) : AbstractTiledVectorSource(httpClient, id) {

    /**
     * Tileset metadata including URL templates and zoom range.
     * When updated, forces refresh of source, thereby re-downloading data.
     */
    var tileset: Tileset by PropertyDelegates.onChanged(tileset, ::onTilesetChanged)

    // These properties read the current tileset on each access, so they follow any reassignment of
    // tileset.
    override val tileSize: Size
        get() = tileset.tileSize

    override val zoomRange: IntRange
        get() = tileset.zoomRange

    override val tileScheme: TileScheme
        get() = tileset.tileScheme

    override val maximumBounds: GeoBounds
        get() = tileset.maximumBounds

    init {
        // mark as ready to start fetching data
        markReady()
    }

    // A null options id falls back to the same generated id as the default constructor.
    constructor(httpClient: HttpClient, tileset: Tileset, options: StaticVectorSourceOptions) :
            this(
                httpClient,
                tileset,
                options.id ?: nextId("static-vector-source"),
                options.filterSecretsFromUrl
            )

    override fun findTileset(time: Instant): Tileset = tileset

    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest {
        // select a url by the tile's hash and replace tokens with tile values
        val randomTileUrl = tileset.urlTemplates[abs(tile.hashCode()) % tileset.urlTemplates.size]
        // QUADKEY templates only have {q} replaced. Other schemes replace {x}, {y} and {z}, and
        // any missing token is left as it is.
        val url = when (tileScheme) {
            TileScheme.QUADKEY -> {
                randomTileUrl.replace("{q}", MercatorProjection.convertToQuadKey(tile))
            }

            else -> {
                randomTileUrl.replace("{x}", tile.x.toString())
                    .replace("{y}", tile.y.toString())
                    .replace("{z}", tile.z.toString())
            }
        }
        return HttpRequest(HttpRequestOptions(url), workDispatcher, engine)
    }

    // By default filterSecretsFromUrl returns the URL unchanged, so the full URL is logged.
    override fun createLoggingData(url: String): String {
        return "source: StaticVectorSource, sourceId: ${this.id}, url: ${filterSecretsFromUrl(url)}"
    }

    // The new value is unused because the getters read tileset directly. Triggering changedSource
    // forces a refresh and re-download.
    private fun onTilesetChanged(@Suppress("UNUSED_PARAMETER") tileset: Tileset) = changedSource.trigger(Unit)
}
