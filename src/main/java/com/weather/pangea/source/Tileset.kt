package com.weather.pangea.source

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange

/**
 * Describes a single tileset. See also [TilesetOptions].
 *
 * @property zoomRange The zoom range for this tileset.
 * @property urlTemplates a list containing data url templates
 * @property tileSize full width and height of the tile in pixels
 * @property tileScheme the scheme used by this tile set; defaults to [TileScheme.WMTS]
 * @property maximumBounds the maximum bounds of data tiles in this tile set.
 * @property time information about the time extent of this tile set
 */
data class Tileset(
   val zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE,
   val urlTemplates: List<String> = emptyList(),
   val tileSize: Size = Tile.SIZE_256,
   val tileScheme: TileScheme = TileScheme.WMTS,
   val maximumBounds: GeoBounds = GeoBounds.WORLD,
   val time: DataTime? = null
) {
   /**
    * Each option's current value is copied when this runs. Later assignments on the options object
    * do not change this tileset.
    */
   constructor(options: TilesetOptions) : this(
      options.zoomRange,
      options.urlTemplates,
      options.tileSize,
      options.tileScheme,
      options.maximumBounds,
      options.time
   )
}
