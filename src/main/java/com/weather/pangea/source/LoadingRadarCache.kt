/*
 * Keeps loaded radar sweeps in a size-limited cache keyed by time, tilt number and product, and
 * starts a coroutine load on a miss. findRadar returns a hit with the cached sweep, or a miss
 * carrying a RadarRequest whose state tracks the load. Each load runs through the shared
 * suspension under its cache key. Only successful sweeps are added to the cache. cleanupCache
 * evicts entries whose time is no longer wanted, and removal events are exposed from the cache.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Cache
import com.weather.pangea.core.CacheRemovedEvent
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.TileState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@InternalPangeaApi
class LoadingRadarCache(
  private val scope: CoroutineScope,
  cacheLimit: Int,
  private val radarSweepLoader: suspend (DataTime, Int, Double, Any?) -> RadarSweep?
) {
  /**
   * Assigning a new limit forwards it to the cache through setLimit.
   */
  internal var cacheLimit: Int by PropertyDelegates.onChanged(cacheLimit) {
    cache.setLimit(it)
  }

  internal val cache: Cache<RadarCacheKey, RadarSweep> = Cache(cacheLimit)

  private val suspension = RefCountedSuspension<RadarSweep?>(scope)

  internal val removed: EventSource<List<CacheRemovedEvent<RadarCacheKey, RadarSweep>>>
    get() = cache.removed

  private fun loadRadar(
    cacheKey: RadarCacheKey,
    sweepAngle: Double,
    product: Any?,
    loadCallback: (RadarSweep?) -> Unit,
  ): RadarRequest {
    val request = RadarRequest()
    // The request is returned at once in the LOADING state. The job is set here before returning,
    // so cancel() works on any request handed out by findRadar.
    request.job = scope.launch {
      val result = suspension.execute(cacheKey) {
        radarSweepLoader(cacheKey.time, cacheKey.tiltNumber, sweepAngle, product)
      }
      // Only successful loads are cached
      if (result != null) {
        cache.add(cacheKey, result)
        request.state = TileState.LOADED
      } else {
        // A null result is not cached, so a later findRadar for the same key starts a fresh load.
        request.state = TileState.FAILED
      }
      // The callback runs after the state is updated, so inside it the request already reads as
      // LOADED or FAILED.
      loadCallback(result)
    }
    return request
  }

  internal fun findRadar(
    time: DataTime,
    tiltNumber: Int,
    sweepAngle: Double,
    product: Any?,
    loadCallback: (RadarSweep?) -> Unit,
  ): RadarCacheResult {
    // The sweep angle is not part of the key, so calls that differ only in angle share one cached
    // sweep.
    val cacheKey = RadarCacheKey(time, tiltNumber, product)
    val existing = cache[cacheKey]

    return if (existing != null) {
      RadarCacheHit(existing)
    } else {
      RadarCacheMiss(
        loadRadar(cacheKey, sweepAngle, product, loadCallback)
      )
    }
  }

  internal fun cleanupCache(
    timesToKeep: Iterable<DataTime>
  ) {
    // For example, with timesToKeep {t1, t2} and cached keys at t1, t2 and t3, every key at t3 is
    // removed, whatever its tilt or product.
    val keysToRemove = cache.keys.filter { !timesToKeep.contains(it.time) }
    cache.remove(keysToRemove)
  }

  @InternalPangeaApi
  fun dispose() {
    cache.dispose()
  }

  /**
   * Tracks one miss: the state starts as LOADING and is set once to LOADED or FAILED when the load
   * ends.
   */
  class RadarRequest {
    internal lateinit var job: Job
    internal var state: TileState = TileState.LOADING
    internal val isComplete get() = state == TileState.LOADED
    internal val isFailed get() = state == TileState.FAILED
    internal val isPending get() = state == TileState.LOADING

    internal fun cancel() {
      job.cancel()
    }
  }

}
