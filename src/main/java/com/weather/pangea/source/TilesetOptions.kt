/*
 * Mutable builder whose fields start at the same defaults as the Tileset constructor parameters.
 * Each with method sets one field and returns this same instance, so calls can be chained before
 * the options are passed to the Tileset constructor that copies every field.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange

/**
 * Used to configure a [Tileset].
 */
class TilesetOptions {
   var zoomRange = Source.DEFAULT_ZOOM_RANGE
   var urlTemplates: List<String> = emptyList()
   var tileSize = Tile.SIZE_256
   var tileScheme = TileScheme.WMTS
   var maximumBounds = GeoBounds.WORLD
   var time: DataTime? = null

   fun withZoomRange(zoomRange: IntRange): TilesetOptions {
      this.zoomRange = zoomRange
      return this
   }

   fun withUrlTemplates(urlTemplates: List<String>): TilesetOptions {
      this.urlTemplates = urlTemplates
      return this
   }

   fun withTileSize(tileSize: Size): TilesetOptions {
      this.tileSize = tileSize
      return this
   }

   fun withTileScheme(tileScheme: TileScheme): TilesetOptions {
      this.tileScheme = tileScheme
      return this
   }

   fun withMaximumBounds(maximumBounds: GeoBounds): TilesetOptions {
      this.maximumBounds = maximumBounds
      return this
   }

   /**
    * Passing null clears any previously set time.
    */
   fun withTime(time: DataTime?): TilesetOptions {
      this.time = time
      return this
   }
}
