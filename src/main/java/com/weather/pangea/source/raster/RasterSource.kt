package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.time.currentTime
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * A source that provides an image, partitioned into tiles according to a given tile size and tile scheme.
 *
 * Depending on the underlying data type and the interpretation of the data, the contents of the bitmap may represent
 * any types of data, including, but not limited to, color values.
 *
 * @param id A unique identifier for the source.
 */
abstract class RasterSource(id: String) : Source(id), Tiled {

    /**
     * The tile size to use for this source.
     */
    abstract val tileSize: Size

    /**
     * The tile scheme to use for this source.
     */
    abstract val tileScheme: TileScheme

    /**
     * Sources that do not override this report DEFAULT_ZOOM_RANGE.
     */
    open val zoomRange: IntRange
        get() = DEFAULT_ZOOM_RANGE

    /**
     * Clients must implement this function for all scheduled fetches. Implementation receives a list of buffers to
     * fill that will only contain DataTiles with data that needs to be downloaded. Those that have already been stored
     * will not be included.
     *
     * Implementations must fill the DataTiles with data and invoke the callback after successfully filling each
     * tile.
     *
     * @param tiles The tiles to fill.
     * @param options Parameters for the fetch.
     * @param callback A function that will be called whenever available tiles are retrievable from the cache.
     */
    abstract fun fetch(tiles: List<DataTile<Bitmap>>, options: RasterFetchOptions = RasterFetchOptions(), callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit = { }): FetchProgress<List<DataTile<Bitmap>>>?

    /**
     * Fetches the tiles covering [bounds] at [zoomLevel], for the time in [options] or the current time if none is set.
     */
    @Suppress("DEPRECATION")
    fun fetch(bounds: GeoBounds, zoomLevel: Int, options: RasterFetchOptions = RasterFetchOptions(), callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit = { }): FetchProgress<List<DataTile<Bitmap>>>? =
        fetch(bounds, zoomLevel, options.time ?: currentTime, options, callback)

    /**
     * Still abstract, so every subclass must implement it despite the deprecation. The
     * non-deprecated bounds overload forwards here with time already resolved from options.time or
     * currentTime. The same options object is passed along too, so when options.time is set both
     * arguments carry the same instant.
     */
    @Deprecated("Set the time in RasterFetchOptions instead")
    abstract fun fetch(bounds: GeoBounds, zoomLevel: Int, time: Instant, options: RasterFetchOptions = RasterFetchOptions(), callback: (FetchProgress<List<DataTile<Bitmap>>>) -> Unit = { }): FetchProgress<List<DataTile<Bitmap>>>?

    /**
     * Internal use. Clients cannot expect this being called to mean the source is actually bringing down data.
     */
    @Suppress("DEPRECATION")
    override suspend fun download(tile: DataTile<*>, options: DownloadOptions): DataTile<Buffer>? {
        // Only delegates to Source.download, so download behaviour is whatever Source defines.
        return super.download(tile, options)
    }
}
