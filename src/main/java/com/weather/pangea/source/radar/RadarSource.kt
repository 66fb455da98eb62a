package com.weather.pangea.source.radar

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source

/**
 * Base class for sources that support fetching radar-specific resources.
 */
@ExperimentalPangeaApi
public abstract class RadarSource(id: String) : Source(id) {

  /**
   * The list of volumes associated with the source.
   */
  public abstract val volumes: List<RadarVolume>

  /**
   * The list of sweeps associated with the source.
   */
  public abstract val sweeps: List<RadarSweep>

  /**
   * Emits when a set of radar sweeps have been added to the [sweeps] and [volumes] lists.
   *
   * @see fetchVolume
   */
  public abstract val added: EventSource<List<RadarSweep>>

  /**
   * Emits when a set of radar sweeps have been removed from the [sweeps] and [volumes] lists.
   *
   * @see [fetchVolume]
   */
  public abstract val removed: EventSource<List<RadarSweep>>

  /**
   * Units of the source data.
   */
  public abstract val units: Any?

  /**
   * Fetch a single radar volume. A volume is a collection of [sweeps][RadarSweep] taken in quick succession at
   * different sweep angles.
   *
   * @param callback callback to be notified of fetch progress or errors.
   * @see [fetchSweeps]
   */
  public abstract fun fetchVolume(
    options: RadarVolumeFetchOptions = RadarVolumeFetchOptions(),
    callback: (FetchProgress<List<RadarSweep>>) -> Unit = {}
  ): FetchProgress<List<RadarSweep>>?

  /**
   * Fetch a subset of sweeps from a radar volume. A volume is a collection of sweeps taken in quick succession at
   * different sweep angles.
   *
   * @param callback callback to be notified of fetch progress or errors.
   */
  public abstract fun fetchSweeps(
    sweepAngles: List<Double>,
    options: RadarSweepFetchOptions = RadarSweepFetchOptions(),
    callback: (FetchProgress<List<RadarSweep>>) -> Unit = {}
  ): FetchProgress<List<RadarSweep>>?

}
