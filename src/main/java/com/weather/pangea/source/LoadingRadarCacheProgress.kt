/*
 * Reports progress for a batch of radar lookups, where a null request means the sweep was already
 * cached. cached and requested are fixed at construction, while completed, pending and failed are
 * recounted from the live request states. Disposing cancels every non-null request. For example,
 * [null, LOADED, LOADING, FAILED] gives completed 2, cached 1, requested 4, pending 1, failed 1.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

class LoadingRadarCacheProgress(
  private val radarRequests: List<LoadingRadarCache.RadarRequest?>,
  override val token: Any,
  override var result: List<RadarSweep>,
  override val dataTime: DataTime?
) : FetchProgress<List<RadarSweep>>, Disposable by SimpleDisposable({
  /**
   * Null entries have no job to cancel, so they are skipped.
   */
  radarRequests.forEach {
    it?.cancel()
  }
}) {

  override val completed: Int
    get() = radarRequests.count { it == null || it.isComplete }
  override val cached: Int = radarRequests.count { it == null }
  override val requested: Int = radarRequests.size
  override val pending: Int
    get() = radarRequests.count { it != null && it.isPending }
  override val failed: Int
    get() = radarRequests.count { it != null && it.isFailed }
  // This is captured once, when the progress object is created.
  override val fetchTime: Instant = currentTime

  override fun toString() = "LoadingRadarCacheProgress(completed=$completed, cached=$cached, requested=$requested, pending=$pending, failed=$failed)"

}
