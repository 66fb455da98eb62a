/*
 * Tracks the tiles of one tileset through a loading cache and turns a fetch request into a
 * progress object whose result list is rebuilt as tiles arrive. The bounds-based fetch asks the
 * strategy for a data time and the covering tiles, then hands off to the private fetch. The
 * private fetch picks a result builder, queries the cache for each tile, and records hits,
 * placeholders and tiles loaded later. The tile limit lives in an event source that the cache
 * subscribes to in init, and complete ends that source and disposes the cache.
 */
package com.weather.pangea.source

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * Helper class used by tiled and grid sources to keep track of a tileset and retrieve tiles.
 * @suppress
 */
@InternalPangeaApi
class TiledSourceSupport<DataT : Any>(
   scope: CoroutineScope,
   tileScheme: TileScheme,
   tileLimit: Int,
   private val strategy: TiledSourceSupportStrategy<DataT>
) {

   private val tileLimitSource: TriggerableEventSource<Int> = createEventSource()
   /**
    * Only positive values or -1 pass the require check; any other value throws.
    */
   var tileLimit by tileLimitSource.event(tileLimit) {
      require(it > 0 || it == -1) { "$it is invalid tileLimit" }
   }

   private val cache = LoadingDataTileCache<DataT>(scope, tileLimit, tileScheme, strategy::downloadTile)

   init {
      // Every later assignment to tileLimit reaches the cache through this subscription.
      tileLimitChanged.subscribe { cache.tileLimit = it }
   }

   internal val tileLimitChanged: EventSource<Int>
      get() = tileLimitSource

   fun complete() {
      tileLimitSource.complete()
      cache.dispose()
   }

   @InternalPangeaApi
   fun fetch(
      bounds: GeoBounds, zoomLevel: Int, time: Instant, blend: Boolean, preload: Boolean,
      token: Any?,
      tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<DataT>) -> List<DataTile<DataT>>)?,
      callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit
   ): FetchProgress<List<DataTile<DataT>>>? {
      // The data time found here is kept on the progress object; the tile-list overload passes
      // null instead.
      val dataTime = strategy.findDataTime(time)
      val requiredTiles = strategy.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
      return fetch(requiredTiles, blend, preload, token, dataTime, callback)
   }

   val tileCount: Int
      get() = cache.cache.size

   @InternalPangeaApi
   fun fetch(
      tiles: List<DataTile<DataT>>, blend: Boolean, preload: Boolean, token: Any?,
      callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit
   ): FetchProgress<List<DataTile<DataT>>>? = fetch(tiles, blend, preload, token, null, callback)

   private fun fetch(
      requiredTiles: Collection<DataTile<DataT>>, blend: Boolean, preload: Boolean, previousToken: Any?,
      dataTime: DataTime? = null,
      callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit
   ): LoadingDataTileCacheProgress<List<DataTile<DataT>>>? {
      // Preload wins over blend, so blend true with preload true uses the preload builder.
      val doBlend = blend && !preload
      val token = Triple(requiredTiles, doBlend, preload)
      // An equal token means the same tiles and flags were already requested, so null is returned
      // and no new fetch starts.
      if (previousToken == token) {
         return null
      }
      val tiles = when {
         preload -> PreloadTileResultBuilder<DataT>()
         doBlend -> BlendingTileResultBuilder<DataT>(requiredTiles.size)
         else -> NonBlendingTileResultBuilder<DataT>(requiredTiles.size)
      }

      // Stays null until the progress object is built, so a tile that completes during the cache
      // lookups below is added to the builder without invoking the callback.
      var newFetch: LoadingDataTileCacheProgress<List<DataTile<DataT>>>? = null
      val onTileFetched: (DataTile<DataT>, DataTile<DataT>) -> Unit = { requestedTile, loadedTile ->
         tiles.addFetched(requestedTile, loadedTile)
         newFetch?.result = tiles.build()
         newFetch?.let(callback)
      }

      // Hits map to null and misses to their pending request, keeping foundTiles in step with
      // requiredTiles.
      val foundTiles = requiredTiles.map {
         when (val status = cache.findTile(it, doBlend, onTileFetched)) {
            is CacheHit -> {
               tiles.add(status.tile)
               null
            }

            is CacheMiss -> {
               tiles.addPlaceholder(it, status.placeholder)
               status.request
            }
         }
      }
      newFetch = LoadingDataTileCacheProgress(foundTiles, token, tiles.build(), dataTime)
      return newFetch
   }
}
