/*
 * Serves a fixed, caller-replaceable list of radar sweeps that is ready as soon as it is built.
 * Replacing the list through change works out which sweeps left and arrived, bumps an iteration
 * counter and fires removed, added and changed events. Both fetch calls answer at once from the
 * current list, comparing the caller's token with the iteration, so a caller holding the current
 * one gets null.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.StaticProgress

@ExperimentalPangeaApi
public class StaticRadarSource(
  sweeps: List<RadarSweep>,
  id: String = nextId("static-radar-source"),
  override val units: Any? = null
) : RadarSource(id) {
  /**
   * Counts list replacements and serves as the token compared in both fetch methods.
   */
  private var iteration: Long = 0

  private var _sweeps: List<RadarSweep> = sweeps
  override val sweeps: List<RadarSweep>
    get() = _sweeps

  /**
   * volumes are not supported by the static source, so will always return empty list
   */
  override val volumes: List<RadarVolume>
    get() = emptyList()

  private val addedSource: TriggerableEventSource<List<RadarSweep>> = createEventSource()
  public override val added: EventSource<List<RadarSweep>> = addedSource

  private val removedSource: TriggerableEventSource<List<RadarSweep>> = createEventSource()
  public override val removed: EventSource<List<RadarSweep>> = removedSource

  public constructor(sweeps: List<RadarSweep>) :
    this(sweeps, nextId("static-radar-source"))

  public constructor(sweeps: List<RadarSweep>, options: StaticRadarSourceOptions) :
    this(sweeps, options.id ?: nextId("static-radar-source"))

  init {
    markReady()
  }

  public fun change(sweeps: List<RadarSweep>) {
    if (_sweeps != sweeps) {
      // Diffs by set membership: old [A, B] and new [B, C] give removed [A] and added [C].
      val removed = _sweeps.minus(sweeps.toSet())
      val added = sweeps.minus(_sweeps.toSet())
      // The list is swapped before any event fires, so listeners read the new sweeps.
      _sweeps = sweeps
      iteration++
      if (removed.isNotEmpty())
        removedSource.trigger(removed)
      if (added.isNotEmpty())
        addedSource.trigger(added)
      changedSource.trigger(Unit)
    }
  }

  override fun dispose() {
    // Completes this class's own event sources before the base class disposes.
    addedSource.complete()
    removedSource.complete()
    super.dispose()
  }

  override fun fetchSweeps(
    sweepAngles: List<Double>,
    options: RadarSweepFetchOptions,
    callback: (FetchProgress<List<RadarSweep>>) -> Unit
  ): FetchProgress<List<RadarSweep>>? {
    val token = options.token
    return if (token == iteration) null else StaticProgress(iteration, _sweeps)
  }

  override fun fetchVolume(
    options: RadarVolumeFetchOptions,
    callback: (FetchProgress<List<RadarSweep>>) -> Unit
  ): FetchProgress<List<RadarSweep>>? {
    val token = options.token
    return if (token == iteration) null else StaticProgress(iteration, _sweeps)
  }
}
