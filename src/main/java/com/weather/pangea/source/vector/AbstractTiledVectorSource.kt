package com.weather.pangea.source.vector

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Tile
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions

/**
 * Base for vector sources that fetch tiles over HTTP. Subclasses decide how a tile and time become
 * a request, and every download goes through one shared execution path.
 */
abstract class AbstractTiledVectorSource(
    /** Provider for making HTTP requests. */
    private val httpClient: HttpClient,

    /** Unique identifier for the source. */
    id: String
) : VectorSource(id){

    /**
     * Creates an HTTP request for the given tile and time.
     * This method must be implemented by subclasses to define how the request is constructed.
     *
     * @param tile The tile to request.
     * @param time Optional time parameter for the request.
     * @return An HttpRequest object configured for the tile and time.
     */
    abstract fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest

    /**
     * Creates an HTTP request for the given URL.
     *
     * @param url The URL to request.
     * @return An HttpRequest object configured for the URL.
     */
    open fun HttpClient.createRequest(url: String): HttpRequest =
        HttpRequest(HttpRequestOptions(url), workDispatcher, engine)

    /**
     * Converts a tile URL to a filtered URL for logging.
     * Override this method to filter sensitive data like API keys.
     *
     * @param url The URL to be processed (i.e., filtered for logging).
     * @return The filtered URL for logging.
     */
    open fun createLoggingData(url: String): String = "url: $url"

    @Deprecated("Use download(url) instead", ReplaceWith("download(url)"))
    override suspend fun download(tile: DataTile<*>): Result<Buffer> {
        // The tile is converted into this source's own scheme first, so its x, y and z match what
        // the server's URL templates expect.
        val scheme = this@AbstractTiledVectorSource.tileScheme
        val changedScheme = tile.changeScheme(scheme)
        // createRequest is an extension on HttpClient, so it has to be called on the client this
        // source was built with.
        val request = httpClient.createRequest(changedScheme, tile.time)
        return request.executeDownload()
    }

    override suspend fun download(url: String): Result<Buffer> =
        httpClient.createRequest(url).executeDownload()

    /**
     * Both download overloads end here. Failure text goes through createLoggingData so subclasses
     * can filter secrets out of the URL.
     */
    private suspend fun HttpRequest.executeDownload(): Result<Buffer> =
        executeForDataBuffer { it.retainWithAutoCleanup() }
            .toResult("download tile, " + createLoggingData(settings.url))
}
