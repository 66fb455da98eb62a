/*
 * Caches packed grid data per tile, holding either one full packed value or separate values per
 * frame time, and loads misses through the supplied suspend loader on the given coroutine scope.
 * findTile picks the full or single-frame path; each path converts the tile into the cache's
 * scheme and either returns a hit or launches a load, optionally returning the nearest cached
 * ancestor as a placeholder. Data lifetime is tracked with retain and release: cache events
 * release stored results, and every hit, placeholder or loaded tile handed out is retained for its
 * receiver.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Cache
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.TileState
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.CacheResult
import com.weather.pangea.source.LoadingDataTileCache
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PackedLoadingDataTileCache(
  private val scope: CoroutineScope,
  tileLimit: Int,
  private var scheme: TileScheme,
  private val tileLoader: suspend (DataTile<SunPackedData>, Instant?) -> DataTile<SunPackedData>
) {
  private val disposable: DisposableGroup

  /**
   * Full loads are keyed by the tile and frame loads by the pair of tile and frame, so the two
   * kinds of request are kept apart.
   */
  private val suspension = RefCountedSuspension<DataTile<SunPackedData>>(scope)

  private val _cache: Cache<DataTile<SunPackedData>, PackedResult> =
    Cache<DataTile<SunPackedData>, PackedResult>(tileLimit)

  /**
   * Changing the limit is forwarded to the cache, which may then evict entries and fire removed
   * events.
   */
  internal var tileLimit: Int by PropertyDelegates.onChanged(tileLimit) {
    _cache.setLimit(it)
  }

  /**
   * These subscriptions give the cache ownership of each stored PackedResult: a result replaced
   * under the same key, or one removed, is released.
   */
  init {
    disposable = DisposableGroup(
      listOf(
        _cache.added.subscribe { values ->
          for (event in values) {
            event.previous?.release()
          }
        },
        _cache.removed.subscribe { values ->
          for ((_, removed) in values) {
            removed.release()
          }
        }
      )
    )
  }

  /**
   * The cache is disposed while the release subscriptions are still active.
   */
  fun dispose() {
    _cache.dispose()
    disposable.dispose()
  }

  /**
   * A cached full packed value answers any frame, because PackedResult.findFrame prefers it over
   * per-frame data.
   */
  private fun findFrame(tile: DataTile<SunPackedData>, frame: Instant): DataTile<SunPackedData>? {
    return _cache[tile]?.findFrame(frame)?.let {
      tile.changeData(it)
    }
  }

  private fun findFullPacked(tile: DataTile<SunPackedData>): DataTile<SunPackedData>? {
    return _cache[tile]?.fullPacked?.let {
      tile.changeData(it)
    }
  }

  private fun findFullPackedTile(tile: DataTile<SunPackedData>, addPlaceholders: Boolean, loadCallback: (DataTile<SunPackedData>, DataTile<SunPackedData>) -> Unit): CacheResult<SunPackedData> {
    // Keys are stored in this cache's current scheme; results are converted back to the caller's
    // scheme before being returned.
    val schemeTile = tile.changeScheme(scheme)
    val data = findFullPacked(schemeTile)

    if (data != null) {
      val fullPacked = data.data
      // The hit is retained for the caller, who owns that reference.
      fullPacked?.retain()

      return CacheHit(data.changeScheme(tile.scheme))
    }

    val placeholder =
      if (addPlaceholders) {
        findPlaceholder(schemeTile)
      } else {
        null
      }

    val placeholderData = placeholder?.data
    // A placeholder is retained for the caller as well, even though a load is still started for
    // the real tile.
    placeholderData?.retain()

    val loadRequest = loadTile(schemeTile) { resultTile -> loadCallback(tile, resultTile.changeScheme(tile.scheme)) }
    val targetTile = placeholder?.changeScheme(tile.scheme)

    return CacheMiss(loadRequest, targetTile)
  }

  /**
   * Walks up the ancestors nearest first, for example the parent, then the grandparent, stopping
   * at the first one with full packed data, or returns null once parent is null.
   */
  private fun findPlaceholder(tile: DataTile<SunPackedData>): DataTile<SunPackedData>? {
    var parent = tile.parent

    while (parent != null) {
      val data = findFullPacked(parent)
      if (data != null) {
        return data
      }

      parent = parent.parent
    }

    return null
  }

  /**
   * Same ancestor walk as findPlaceholder, but it accepts any ancestor that can answer the
   * requested frame.
   */
  private fun findPlaceholderFrame(tile: DataTile<SunPackedData>, frame: Instant): DataTile<SunPackedData>? {
    var parent = tile.parent

    while (parent != null) {
      val data = findFrame(parent, frame)
      if (data != null) {
        return data
      }

      parent = parent.parent
    }

    return null
  }

  private fun findSingleFrameTile(tile: DataTile<SunPackedData>, frame: Instant, addPlaceholders: Boolean, loadCallback: (DataTile<SunPackedData>, DataTile<SunPackedData>) -> Unit): CacheResult<SunPackedData> {
    val schemeTile = tile.changeScheme(scheme)
    val data = findFrame(schemeTile, frame)

    if (data != null) {
      val fullPacked = data.data
      fullPacked?.retain()

      return CacheHit(data.changeScheme(tile.scheme))
    }

    val placeholder =
      if (addPlaceholders) {
        findPlaceholderFrame(schemeTile, frame)
      } else {
        null
      }

    val placeholderData = placeholder?.data
    placeholderData?.retain()

    val loadRequest = loadFrame(schemeTile, frame) { resultTile -> loadCallback(tile, resultTile.changeScheme(tile.scheme)) }
    val targetTile = placeholder?.changeScheme(tile.scheme)

    return CacheMiss(loadRequest, targetTile)
  }

  private fun loadFrame(tile: DataTile<SunPackedData>, frame: Instant, loadCallback: (DataTile<SunPackedData>) -> Unit): LoadingDataTileCache.TileRequest {
    return LoadingDataTileCache.TileRequest().apply {
      job = scope.launch {
        val loadedTile = suspension.execute(tile to frame, { it.data?.retain() }) { tileLoader(tile, frame) }
        // On success a PackedResult is created for the tile if none exists; saveFrame returns the
        // existing full packed value or the first frame stored at this time, so repeated loads
        // reuse the earlier data.
        val data = if (loadedTile.state == TileState.LOADED) {
          val result = _cache[loadedTile] ?: PackedResult().also {
            _cache[loadedTile] = it
          }

          val data = result.saveFrame(frame, loadedTile.data)

          data?.let { loadedTile.changeData(it) }
        } else {
          // A load that did not succeed still yields any data already cached for this frame.
          findFrame(loadedTile, frame)
        }

        if (data != null) {
          // The returned data is retained before the loader's reference is released, so its count
          // stays above zero when both are the same object.
          data.data?.retain()
        }

        loadedTile.data?.release()

        if (data != null) {
          state = TileState.LOADED
          loadCallback(data)
        } else {
          state = TileState.FAILED
          loadCallback(tile.changeState(TileState.FAILED))
        }
      }
    }
  }

  private fun loadTile(tile: DataTile<SunPackedData>, loadCallback: (DataTile<SunPackedData>) -> Unit): LoadingDataTileCache.TileRequest {
    return LoadingDataTileCache.TileRequest().apply {
      job = scope.launch {
        val loadedTile = suspension.execute(tile, { it.data?.retain() }) { tileLoader(tile, null) }
        val data = if (loadedTile.state == TileState.LOADED) {
          val result = _cache[loadedTile] ?: PackedResult().also {
            _cache[loadedTile] = it
          }

          // The setter ignores this if full packed data is already present, so the first stored
          // value wins.
          result.fullPacked = loadedTile.data

          result.fullPacked?.let { loadedTile.changeData(it) }
        } else {
          // On failure the full packed data already cached for the tile is used, if there is any.
          findFullPacked(loadedTile)
        }

        if (data != null) {
          data.data?.retain()
        }

        loadedTile.data?.release()

        if (data != null) {
          state = TileState.LOADED
          loadCallback(data)
        } else {
          state = TileState.FAILED
          loadCallback(tile.changeState(TileState.FAILED))
        }
      }
    }
  }

  internal fun findTile(tile: DataTile<SunPackedData>, packedFrame: Instant?, addPlaceholders: Boolean, loadCallback: (DataTile<SunPackedData>, DataTile<SunPackedData>) -> Unit): CacheResult<SunPackedData> =
    if (packedFrame == null) {
      findFullPackedTile(tile, addPlaceholders, loadCallback)
    } else {
      findSingleFrameTile(tile, packedFrame, addPlaceholders, loadCallback)
    }

  internal fun getCache(): Cache<DataTile<SunPackedData>, *> = _cache

  /**
   * A null sequence clears every entry; otherwise entries are dropped whose tile time is not in
   * the sequence, e.g. times {t1, t2} removes a key at t3.
   */
  internal fun retain(sequence: TimeSequence?) {
    if (sequence == null) {
      _cache.clear()

      return
    }

    val times = sequence.times.toSet()
    val keysToRemove = _cache.keys.filterTo(HashSet()) {
      it.time !in times
    }

    _cache.remove(keysToRemove)
  }

  class PackedResult {
    // Only the first non-null value is kept; frames saved before it are released.
    internal var fullPacked: SunPackedData? = null
      set(value) {
        if (field == null) {
          field = value
          value?.retain()

          if (value != null) {
            releaseFrames()
          }
        }
      }

    private val frames: MutableMap<Instant, SunPackedData> = HashMap()

    private fun releaseFrames() {
      frames.forEach {
        it.value.release()
      }

      frames.clear()
    }

    /**
     * Full packed data takes precedence over any stored frame.
     */
    internal fun findFrame(frame: Instant) = fullPacked ?: frames[frame]

    internal fun release() {
      fullPacked?.release()
      releaseFrames()
    }

    /**
     * Null data only reads the existing frame; otherwise the first value stored for the frame is
     * kept and retained once, when it is inserted.
     */
    internal fun saveFrame(frame: Instant, data: SunPackedData?): SunPackedData? =
      fullPacked ?: run {
        if (data == null) {
          frames[frame]
        } else {
          frames.getOrPut(frame) {
            data.also {
              data.retain()
            }
          }
        }
      }
  }
}
