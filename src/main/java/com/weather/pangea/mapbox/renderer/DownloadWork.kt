/*
 * Pairs a set of tiles to fetch with their tileset.
 */
package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import com.weather.pangea.source.Tileset

data class DownloadWork(
    internal val tiles: Set<DataTile<*>>,
    private val tileset: Tileset
)
