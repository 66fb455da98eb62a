package com.weather.pangea.source.grid

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tiled
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

/**
 * Base class for drawn grids based on floating-point data that are not
 * vectors or swaths.
 */
public abstract class TiledGridSource(id: String
) : GridSource(id), Tiled {
    public abstract val tileScheme: TileScheme
    public abstract val tileSize: Size

    public abstract fun fetch(
        tiles: List<DataTile<FloatArray>>,
        options: TiledGridFetchOptions = TiledGridFetchOptions(),
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit = { }
    ): FetchProgress<List<DataTile<FloatArray>>>?

    public fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: TiledGridFetchOptions = TiledGridFetchOptions(),
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit = { }
    ): FetchProgress<List<DataTile<FloatArray>>>? {
        // A null time is resolved here, so the deprecated overload always receives a concrete
        // Instant.
        val time = options.time ?: currentTime
        return fetch(bounds, zoomLevel, time, options, callback)
    }

    /**
     * Fetches data for the specified geographic area. Multiple tiles may be needed to cover the specified bounds.
     *
     * @param bounds the geographic bounds desired
     * @param time forecast time, if the source's layered, otherwise not needed
     * @param callback call back for progress. It is of type `(FetchProgress) -> void`
     */
    @Deprecated("Keep while migrating to objects", ReplaceWith("fetch(bounds, zoomLevel, options, callback)"))
    public abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: TiledGridFetchOptions = TiledGridFetchOptions(),
        callback: (FetchProgress<List<DataTile<FloatArray>>>) -> Unit = { }
    ): FetchProgress<List<DataTile<FloatArray>>>?

    /**
     * Downloads a single tile.
     *
     * @param url of the tile to download
     */
    public abstract override suspend fun download(url: String): Result<Buffer>

    /**
     * Downloads a single tile.
     *
     * @param tile to download
     */
    @Deprecated("Keep while migrating to objects", ReplaceWith("download"))
    public abstract override suspend fun download(tile: DataTile<*>): Result<Buffer>

    /**
     * Downloads a single tile.
     *
     * @param tile to download
     */
    public override suspend fun download(tile: DataTile<*>, options: DownloadOptions): DataTile<Buffer>? {
        // Names Tiled explicitly so the call goes to that interface's implementation, not to one
        // that GridSource might provide.
        return super<Tiled>.download(tile, options)
    }

    public companion object {
        /**
         * Returns a row-major index into one tile's pixels, from 0 to dimension * dimension - 1
         * (65535 for 256).
         */
        public fun calculatePixelIndex(geoPoint: GeoPoint, zoomLevel: Int, dimension: Int = 256): Int {
            val tileCoordinates = MercatorProjection.convertToTile(geoPoint, zoomLevel, dimension)
            val pixelCoordinates = MercatorProjection.convertToPixel(geoPoint, zoomLevel.toDouble(), dimension)

            val originX: Int = tileCoordinates.x * dimension
            val originY: Int = tileCoordinates.y * dimension

            // Pixel position relative to the tile's origin, truncated toward zero. Clamping keeps
            // a point on a tile edge from landing in the neighbouring tile. Example: tile x 3 at
            // 256 gives originX 768, and pixel x 800.7 gives 32.
            val pixelX: Int = (pixelCoordinates.x - originX).toInt().coerceIn(0, dimension - 1)
            val pixelY: Int = (pixelCoordinates.y - originY).toInt().coerceIn(0, dimension - 1)

            // Example: pixelY 10 and pixelX 32 at 256 give 256 * 10 + 32 = 2592.
            return dimension * pixelY + pixelX
        }
    }
}
