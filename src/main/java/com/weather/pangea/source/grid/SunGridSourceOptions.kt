/*
 * Holds the settings for a grid source and records which of them were explicitly assigned. Each
 * property's setter stores the value and ORs that property's bit into setMask, and every with*
 * method goes through those setters. merge then reads another instance's mask through isSet and
 * copies over only the values that instance marked. As a result, an unassigned property can never
 * override one that was assigned, even though every property has a default.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunStencil
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class SunGridSourceOptions {

  /**
   * Each flag is a distinct power of two, giving one bit per property; all 18 fit in an Int.
   * Adding a property needs the next unused bit (262144), a setter that ORs it in, and a matching
   * branch in merge.
   */
  companion object {

    const val FLAG_ENDPOINT = 1
    const val FLAG_SLIDE_SEQUENCE = 2
    const val FLAG_POLLING_RATE = 4
    const val FLAG_TILE_LIMIT = 8
    const val FLAG_VALIDITY = 16
    const val FLAG_UNITS = 32
    const val FLAG_STENCIL = 64
    const val FLAG_COROUTINE_CONTEXT = 128
    const val FLAG_BACKGROUND_CONTEXT = 256
    const val FLAG_ID = 512
    const val FLAG_TILE_SIZE = 1024
    const val FLAG_FILTER = 2048
    const val FLAG_CLIENT_SIDE_OVERZOOM_ENABLED = 4096
    const val FLAG_MAXIMUM_NATIVE_ZOOM_LEVEL = 8192
    const val FLAG_OVERZOOM = 16384
    const val FLAG_INTERPOLATION = 32768
    const val FLAG_EARLIEST_VALIDITY = 65536
    const val FLAG_LATEST_VALIDITY = 131072
  }

  // Bits of the options that were explicitly set; merge copies only those.
  private var setMask = 0

  /**
   * The setter marks the flag whenever it is assigned, even with a value equal to the default.
   * Such an assignment still counts as set, and merge will copy it over the target's value.
   */
  var endpoint = "https://api.weather.com/v2/tiler"
    set(value) {
      field = value
      setMask = setMask or FLAG_ENDPOINT
    }

  var slideSequence = true
    set(value) {
      field = value
      setMask = setMask or FLAG_SLIDE_SEQUENCE
    }

  /**
   * Assigning null counts as an explicit setting, so merge will copy the null over a non-null
   * value in the receiver.
   */
  var pollingRate: TimeSpan? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_POLLING_RATE
    }

  var tileLimit = 100
    set(value) {
      field = value
      setMask = setMask or FLAG_TILE_LIMIT
    }

  var validity = Validity.INFINITE_FORWARD
    set(value) {
      field = value
      setMask = setMask or FLAG_VALIDITY
    }

  var units: Any? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_UNITS
    }

  var stencil = SunStencil.NONE
    set(value) {
      field = value
      setMask = setMask or FLAG_STENCIL
    }

  var coroutineContext: CoroutineContext = Dispatchers.Main
    set(value) {
      field = value
      setMask = setMask or FLAG_COROUTINE_CONTEXT
    }

  var backgroundContext: CoroutineContext = Dispatchers.Default
    set(value) {
      field = value
      setMask = setMask or FLAG_BACKGROUND_CONTEXT
    }

  var id: String? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_ID
    }

  var tileSize: Size = Tile.SIZE_256
    set(value) {
      field = value
      setMask = setMask or FLAG_TILE_SIZE
    }

  var filter: ((List<DataTime>) -> List<DataTime>) = Source.unfiltered()
    set(value) {
      field = value
      setMask = setMask or FLAG_FILTER
    }

  var clientSideOverzoomEnabled = false
    set(value) {
      field = value
      setMask = setMask or FLAG_CLIENT_SIDE_OVERZOOM_ENABLED
    }

  var maximumNativeZoomLevel: Int? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_MAXIMUM_NATIVE_ZOOM_LEVEL
    }

  var overzoom = 6
    set(value) {
      field = value
      setMask = setMask or FLAG_OVERZOOM
    }

  var interpolation = SunGridInterpolation.BICUBIC
    set(value) {
      field = value
      setMask = setMask or FLAG_INTERPOLATION
    }

  var earliestValidity: Validity? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_EARLIEST_VALIDITY
    }

  var latestValidity: Validity? = null
    set(value) {
      field = value
      setMask = setMask or FLAG_LATEST_VALIDITY
    }

  /**
   * This parses as (setMask and flag) != 0 because infix and binds tighter than !=. For example,
   * with setMask 10 (8 or 2), flag 8 gives 8 and so true, while flag 4 gives 0 and so false.
   */
  private fun isSet(flag: Int) = setMask and flag != 0

  /**
   * The with* methods return this through apply, so calls can be chained. Each one assigns through
   * the property setter, so it marks its flag just as a direct assignment does.
   */
  fun withEndpoint(endpoint: String) = apply { this.endpoint = endpoint }

  fun withSlideSequence(slideSequence: Boolean) = apply { this.slideSequence = slideSequence }

  fun withPollingRate(pollingRate: TimeSpan?) = apply { this.pollingRate = pollingRate }

  fun withTileLimit(tileLimit: Int) = apply { this.tileLimit = tileLimit }

  fun withValidity(validity: Validity) = apply { this.validity = validity }

  fun withUnits(units: Any?) = apply { this.units = units }

  fun withStencil(stencil: SunStencil) = apply { this.stencil = stencil }

  fun withCoroutineContext(coroutineContext: CoroutineContext) = apply { this.coroutineContext = coroutineContext }

  fun withBackgroundContext(backgroundContext: CoroutineContext) = apply { this.backgroundContext = backgroundContext }

  /**
   * This accepts only a non-null id, although the id property itself can still be set back to null
   * by direct assignment.
   */
  fun withId(id: String) = apply { this.id = id }

  fun withTileSize(tileSize: Size) = apply { this.tileSize = tileSize }

  fun withFilter(filter: (List<DataTime>) -> List<DataTime>) = apply { this.filter = filter }

  fun withClientSideOverzoomEnabled(enabled: Boolean) = apply { this.clientSideOverzoomEnabled = enabled }

  /**
   * This takes a non-null Int; clearing the level back to null is only possible through the
   * property.
   */
  fun withMaximumNativeZoomLevel(zoomLevel: Int) = apply { this.maximumNativeZoomLevel = zoomLevel }

  fun withOverzoom(overzoom: Int) = apply { this.overzoom = overzoom }

  fun withInterpolation(interpolation: SunGridInterpolation) = apply { this.interpolation = interpolation }

  fun withEarliestValidity(earliestValidity: Validity?) = apply { this.earliestValidity = earliestValidity }

  fun withLatestValidity(latestValidity: Validity?) = apply { this.latestValidity = latestValidity }

  /**
   * Overlays the values that other explicitly set onto this instance and leaves all other
   * properties untouched. Merging a freshly created instance changes nothing. Because each copy
   * goes through a setter, this instance's mask gains the copied bits, so a later merge of this
   * instance into a third one carries them forward. For example, if other had only
   * withTileLimit(50) applied, only tileLimit becomes 50 and only bit 8 is added here. Each branch
   * touches a separate field, so their order does not matter.
   */
  fun merge(other: SunGridSourceOptions) {

    if (other.isSet(FLAG_ENDPOINT)) {
      endpoint = other.endpoint
    }

    if (other.isSet(FLAG_SLIDE_SEQUENCE)) {
      slideSequence = other.slideSequence
    }

    if (other.isSet(FLAG_POLLING_RATE)) {
      pollingRate = other.pollingRate
    }

    if (other.isSet(FLAG_TILE_LIMIT)) {
      tileLimit = other.tileLimit
    }

    if (other.isSet(FLAG_VALIDITY)) {
      validity = other.validity
    }

    if (other.isSet(FLAG_UNITS)) {
      units = other.units
    }

    if (other.isSet(FLAG_STENCIL)) {
      stencil = other.stencil
    }

    if (other.isSet(FLAG_COROUTINE_CONTEXT)) {
      coroutineContext = other.coroutineContext
    }

    if (other.isSet(FLAG_BACKGROUND_CONTEXT)) {
      backgroundContext = other.backgroundContext
    }

    if (other.isSet(FLAG_ID)) {
      id = other.id
    }

    if (other.isSet(FLAG_TILE_SIZE)) {
      tileSize = other.tileSize
    }

    if (other.isSet(FLAG_FILTER)) {
      filter = other.filter
    }

    if (other.isSet(FLAG_CLIENT_SIDE_OVERZOOM_ENABLED)) {
      clientSideOverzoomEnabled = other.clientSideOverzoomEnabled
    }

    if (other.isSet(FLAG_MAXIMUM_NATIVE_ZOOM_LEVEL)) {
      maximumNativeZoomLevel = other.maximumNativeZoomLevel
    }

    if (other.isSet(FLAG_OVERZOOM)) {
      overzoom = other.overzoom
    }

    if (other.isSet(FLAG_INTERPOLATION)) {
      interpolation = other.interpolation
    }

    if (other.isSet(FLAG_EARLIEST_VALIDITY)) {
      earliestValidity = other.earliestValidity
    }

    if (other.isSet(FLAG_LATEST_VALIDITY)) {
      latestValidity = other.latestValidity
    }
  }
}
