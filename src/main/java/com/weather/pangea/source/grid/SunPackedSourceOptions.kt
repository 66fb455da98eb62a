package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Options for the SunPackedSource.
 *
 * @property id The source id
 * @property endpoint The tile endpoint
 * @property slideSequence Automatically advance the cursor
 * @property pollingRate How often to poll for time updates
 * @property tileLimit Max number of tiles to load at a time
 * @property validity Set the validity of loaded content
 * @property coroutineContext The coroutine context used to process frame data
 */
class SunPackedSourceOptions {

  /*
    Bit mask of the options that were explicitly set, so that merge only
    copies those options from another instance.
  */
  private var setMask: Int = 0

  /**
   * Parsed as (setMask and flag) != 0, because the infix and binds tighter than !=.
   */
  private inline fun isSet(flag: Int) = setMask and flag != 0

  /**
   * The endpoint of where the gridded data is hosted
   */
  var endpoint: String = "https://tiler-api.example/v2/tiler"
    set(value) {
      field = value
      // Any assignment marks the option as set, even one equal to the default, so merge will copy
      // it.
      setMask = setMask or FLAG_ENDPOINT
    }

  /**
   * Whether or not the source should automatically advance the cursor as time changes.
   */
  var slideSequence: Boolean = true
    set(value) {
      field = value
      setMask = setMask or FLAG_SLIDE_SEQUENCE
    }

  /**
   * how often to check for new times.
   */
  var pollingRate: TimeSpan? = null
    set(value) {
      field = value
      // Assigning null still marks the flag, so merging this instance replaces a non-null polling
      // rate with null.
      setMask = setMask or FLAG_POLLING_RATE
    }

  /**
   * The tile limit is the number of tiles to request concurrently per source.
   */
  var tileLimit: Int = 20
    set(value) {
      field = value
      setMask = setMask or FLAG_TILE_LIMIT
    }

  /**
   * The duration that content is valid for once loaded.
   */
  var validity: Validity = Validity.INFINITE_FORWARD
    set(value) {
      field = value
      setMask = setMask or FLAG_VALIDITY
    }

  /**
   * Short human readable string that will be used as the source label
   */
  var id: String? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_ID

    }

  /**
   * The units that time instants should be for the tile endpoint
   */
  var units: Any? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_UNITS
    }

  /**
   * The coroutine context that should be used to process the retrieved frame data.
   * Defaults to Dispatchers.Main
   */
  var coroutineContext: CoroutineContext = Dispatchers.Main
    set(value) {
      field = value
      setMask = setMask or FLAG_COROUTINE_CONTEXT
    }

  /**
   * The function to filter frames based on API response.
   * Can be used to filter out frames that a grid source doesn't know how to load.
   */
  var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
    set(value) {
      field = value
      setMask = setMask or FLAG_FILTER
    }

  /**
   * The earliest DataTime that is valid for this source. [null] indicates no lower bound.
   */
  var earliestValidity: Validity? = null
    set(value) {
      // Null means no lower bound, and setting it explicitly lets merge clear a bound held by the
      // target.
      field = value
      setMask = setMask or FLAG_EARLIEST_VALIDITY
    }

  /**
   * The latest DataTime that is valid for this source. [null] indicates no upper bound.
   */
  var latestValidity: Validity? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_LATEST_VALIDITY
    }

  /**
   * The zoom range of valid zoom levels that this source should be rendered at.
   */
  var zoomRange: IntRange? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_ZOOM_RANGE
    }

  /**
   * Copies only the options explicitly set on other; the rest keep this instance's values. The
   * copies go through the setters, so they become set here too and carry over into a later merge.
   */
  fun merge(other: SunPackedSourceOptions) {
    if (other.isSet(FLAG_ENDPOINT)) {
      this.endpoint = other.endpoint
    }
    if (other.isSet(FLAG_SLIDE_SEQUENCE)) {
      this.slideSequence = other.slideSequence
    }
    if (other.isSet(FLAG_POLLING_RATE)) {
      this.pollingRate = other.pollingRate
    }
    if (other.isSet(FLAG_TILE_LIMIT)) {
      this.tileLimit = other.tileLimit
    }
    if (other.isSet(FLAG_VALIDITY)) {
      this.validity = other.validity
    }
    if (other.isSet(FLAG_UNITS)) {
      this.units = other.units
    }
    if (other.isSet(FLAG_COROUTINE_CONTEXT)) {
      this.coroutineContext = other.coroutineContext
    }
    if (other.isSet(FLAG_ID)) {
      this.id = other.id
    }
    if (other.isSet(FLAG_FILTER)) {
      this.filter = other.filter
    }
    if (other.isSet(FLAG_EARLIEST_VALIDITY)) {
      this.earliestValidity = other.earliestValidity
    }
    if (other.isSet(FLAG_LATEST_VALIDITY)) {
      this.latestValidity = other.latestValidity
    }
    if (other.isSet(FLAG_ZOOM_RANGE)) {
      this.zoomRange = other.zoomRange
    }
  }

  /**
   * The with* builders change this instance and return it, not a copy. Chained calls therefore
   * build up values and set flags on one object.
   */
  @JvmName("withId")
  fun withId(id: String): SunPackedSourceOptions {
    this.id = id
    return this
  }

  @JvmName("withValidity")
  fun withValidity(validity: Validity): SunPackedSourceOptions {
    this.validity = validity
    return this
  }

  @JvmName("withPollingRate")
  fun withPollingRate(pollingRate: TimeSpan?): SunPackedSourceOptions {
    this.pollingRate = pollingRate
    return this
  }

  @JvmName("withSlideSequence")
  fun withSlideSequence(slideSequence: Boolean): SunPackedSourceOptions {
    this.slideSequence = slideSequence
    return this
  }

  @JvmName("withZoomRange")
  fun withZoomRange(zoomRange: IntRange?): SunPackedSourceOptions {
    this.zoomRange = zoomRange
    return this
  }

  @JvmName("withTileLimit")
  fun withTileLimit(tileLimit: Int): SunPackedSourceOptions {
    this.tileLimit = tileLimit
    return this
  }

  @JvmName("withCoroutineContext")
  fun withCoroutineContext(coroutineContext: CoroutineContext): SunPackedSourceOptions {
    this.coroutineContext = coroutineContext
    return this
  }

  @JvmName("withFilter")
  fun withFilter(filter: (List<DataTime>) -> List<DataTime>): SunPackedSourceOptions {
    this.filter = filter
    return this
  }

  @JvmName("withEarliestValidity")
  fun withEarliestValidity(earliestValidity: Validity?): SunPackedSourceOptions {
    this.earliestValidity = earliestValidity
    return this
  }

  @JvmName("withLatestValidity")
  fun withLatestValidity(latestValidity: Validity?): SunPackedSourceOptions {
    this.latestValidity = latestValidity
    return this
  }

  @JvmName("withEndpoint")
  fun withEndpoint(endpoint: String): SunPackedSourceOptions {
    this.endpoint = endpoint
    return this
  }

  @JvmName("withUnits")
  fun withUnits(units: Any?): SunPackedSourceOptions {
    this.units = units
    return this
  }

  companion object {
    /**
     * Each flag is a distinct bit, bits 0 to 11. A new option needs the next free bit (1 shl 12 =
     * 4096), a setter that ORs it in, and its own branch in merge.
     */
    const val FLAG_ENDPOINT = 1 shl 0
    const val FLAG_SLIDE_SEQUENCE = 1 shl 1
    const val FLAG_POLLING_RATE = 1 shl 2
    const val FLAG_TILE_LIMIT = 1 shl 3
    const val FLAG_VALIDITY = 1 shl 4
    const val FLAG_UNITS = 1 shl 5
    const val FLAG_COROUTINE_CONTEXT = 1 shl 6
    const val FLAG_ID = 1 shl 7
    const val FLAG_FILTER = 1 shl 8
    const val FLAG_EARLIEST_VALIDITY = 1 shl 9
    const val FLAG_LATEST_VALIDITY = 1 shl 10
    const val FLAG_ZOOM_RANGE = 1 shl 11
  }
}
