/*
 * Base for tiled vector sources: it joins a Source identified by id with Tiled, defaults to world
 * bounds, WMTS scheme and 256 tiles, and leaves only the zoom range to subclasses.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled

import kotlin.ranges.IntRange

public abstract class VectorSource(id: String) : Source(id), Tiled {

    /**
     * Passes the tile and options unchanged to the download implementation inherited from Tiled.
     */
    override suspend fun download(tile: DataTile<*>, options: DownloadOptions): DataTile<Buffer>? =
        super<Tiled>.download(tile, options)

    public open val maximumBounds: GeoBounds get() = GeoBounds.WORLD

    public open val tileScheme: TileScheme get() = TileScheme.WMTS

    public open val tileSize: Size get() = Tile.SIZE_256

    public abstract val zoomRange: IntRange

}
