package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Tileset

/**
 * Download work calculator that determines the required tiles from the tiles covering the map
 * for the provided [Tileset]; [roundZoom] rounds the map's zoom to pick the tiles' zoom.
 */
class StandardDownloadWorkCalculator(private val map: AbstractMapboxViewport, private val roundZoom: Boolean = true) :
  DownloadWorkCalculator {

  /**
   * Covering tiles have their y flipped to TMS as 2^z - y - 1. For example, z = 2 and y = 0 gives
   * 3. The HashSet drops duplicate tiles.
   */
  override fun calculateWork(tileset: Tileset): DownloadWork {
    // Convert the tiles covering the map into TMS data tiles.
    val tiles = map
      .coveringTiles(tileset.tileSize.width.toInt(), tileset.zoomRange.first, tileset.zoomRange.last, roundZoom)
      .map { tile ->
        DataTile<Any>(
          tile.x,
          ((1 shl tile.z.toInt()) - tile.y - 1),
          tile.z.toInt(),
          size = tileset.tileSize,
          tileset.time,
          scheme = TileScheme.TMS
        )
      }
      .filterTo(HashSet()) { tile ->
        // Prune tiles whose bounds don't intersect tileset maximum bounds.
        MercatorProjection.convertToBounds(tile, TileScheme.TMS).intersects(tileset.maximumBounds, true)
      }
    return DownloadWork(
      tiles,
      tileset
    )
  }
}
