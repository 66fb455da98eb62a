package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile

/**
 * Handles fetching tiles from a DataSource
 */
interface DataTileDownloader {
    /**
     * Determine whether a data tile should be downloaded
     */
    fun requiresDownload(tile: DataTile<*>): Boolean

    /**
     * Download the tile
     */
    suspend fun download(tile: DataTile<*>): Boolean
}
