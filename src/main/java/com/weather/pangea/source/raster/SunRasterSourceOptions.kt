/*
 * Holds the settings for a sun raster source and records which of them a caller has explicitly
 * assigned. Every property setter stores its value and also ORs a distinct bit into a private
 * mask. merge reads the other object's mask and copies only those properties, so defaults in a
 * partial options object never overwrite earlier values. The with-functions wrap the same setters
 * and return the receiver, so chained calls and direct assignment mark properties identically.
 */
package com.weather.pangea.source.raster

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunStencil
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers

@SuppressWarnings("LargeClass")
/**
 * Holds option values for [SunRasterSource].
 *
 * Each setter records its flag so that [merge] only copies values that were explicitly set.
 */
class SunRasterSourceOptions {

    /**
     * Bit set of the FLAG_ constants for properties assigned since construction; bits are only
     * ever added, never cleared, and defaults alone leave it at 0.
     */
    private var setMask: Int = 0

    /**
     * The infix and binds tighter than !=, so this is (setMask and flag) != 0; e.g. mask 0b1001
     * with FLAG_TILE_LIMIT (0b1000) gives true.
     */
    private fun isSet(flag: Int): Boolean = setMask and flag != 0

    /**
     * The endpoint for [SunRasterSource].
     */
    var endpoint: String = "https://api.tiles.example/v3/TileServer"
        set(endpoint) {
            field = endpoint
            // Marking the flag happens even when the new value equals the default, so assigning
            // the default still counts as set for merge.
            setMask = setMask or FLAG_ENDPOINT
        }

    /**
     * Whether the time sequence slides. Defaulted to `true`.
     */
    var slideSequence: Boolean = true
        set(slideSequence) {
            field = slideSequence
            setMask = setMask or FLAG_SLIDE_SEQUENCE
        }

    /**
     * The polling rate used to keep the source up to date. Defaulted to `null`.
     */
    var pollingRate: TimeSpan? = null
        set(pollingRate) {
            field = pollingRate
            // Assigning null still sets the flag, so a merge will copy that null over a non-null
            // polling rate in the target.
            setMask = setMask or FLAG_POLLING_RATE
        }

    /**
     * The maximum number of tiles. Defaulted to 100.
     */
    var tileLimit: Int = 100
        set(tileLimit) {
            field = tileLimit
            setMask = setMask or FLAG_TILE_LIMIT
        }

    /**
     * This specifies the [Validity] for [SunRasterSource].
     * The default is [Validity.INFINITE_FORWARD].
     */
    var validity: Validity = Validity.INFINITE_FORWARD
        set(validity) {
            field = validity
            setMask = setMask or FLAG_VALIDITY
        }

    var stencil: SunStencil? = null
        set(stencil) {
            field = stencil
            setMask = setMask or FLAG_STENCIL
        }

    /**
     * Specifies the [CoroutineContext] to use.
     * [Dispatchers.Main] is used by default.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main
        set(coroutineContext) {
            field = coroutineContext
            setMask = setMask or FLAG_COROUTINE_CONTEXT
        }

    /**
     * Optional id for this [Source].
     */
    var id: String? = null
        set(id) {
            field = id
            setMask = setMask or FLAG_ID
        }

    /**
     * The [Size] of each tile in the sun source's frames.
     */
    var tileSize: Size = Tile.SIZE_256
        set(tileSize) {
            field = tileSize
            setMask = setMask or FLAG_TILE_SIZE
        }

    /**
     * The filter applied to the list of times. Unfiltered by default.
     */
    var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
        set(filter) {
            field = filter
            setMask = setMask or FLAG_FILTER
        }

    /**
     * The min-and-max zoomRange so requests are limited (range is inclusive).
     */
    var zoomRange: IntRange? = null
        set(zoomRange) {
            field = zoomRange
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    var earliestValidity: Validity? = null
        set(earliestValidity) {
            field = earliestValidity
            setMask = setMask or FLAG_EARLIEST_VALIDITY
        }

    var latestValidity: Validity? = null
        set(latestValidity) {
            field = latestValidity
            setMask = setMask or FLAG_LATEST_VALIDITY
        }

    /**
     * Takes part in merge like every other property through FLAG_PRODUCT_SET.
     */
    @Deprecated("productSet should not be supplied manually.")
    var productSet: String = ""
        set(productSet) {
            field = productSet
            setMask = setMask or FLAG_PRODUCT_SET
        }

    /**
     * Overlays other onto this one property at a time; e.g. if other only had tileLimit = 50
     * assigned, only tileLimit changes here and the other thirteen properties keep their current
     * values.
     */
    fun merge(other: SunRasterSourceOptions) {
        if (other.isSet(FLAG_ENDPOINT)) {
            // Assigning through the setter also marks the flag on this object, so a value copied
            // in here is passed on again if this object is later merged into another.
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

        if (other.isSet(FLAG_STENCIL)) {
            stencil = other.stencil
        }

        if (other.isSet(FLAG_COROUTINE_CONTEXT)) {
            coroutineContext = other.coroutineContext
        }

        if (other.isSet(FLAG_ID)) {
            // id may be null here, and the copy still happens because only the flag is checked,
            // not the value.
            id = other.id
        }

        if (other.isSet(FLAG_TILE_SIZE)) {
            tileSize = other.tileSize
        }

        if (other.isSet(FLAG_FILTER)) {
            filter = other.filter
        }

        if (other.isSet(FLAG_ZOOM_RANGE)) {
            zoomRange = other.zoomRange
        }

        if (other.isSet(FLAG_EARLIEST_VALIDITY)) {
            earliestValidity = other.earliestValidity
        }

        if (other.isSet(FLAG_LATEST_VALIDITY)) {
            latestValidity = other.latestValidity
        }

        if (other.isSet(FLAG_PRODUCT_SET)) {
            productSet = other.productSet
        }
    }

    /**
     * Each with-function goes through the property setter, so it sets the matching flag, and apply
     * returns this for chaining.
     */
    fun withEndpoint(endpoint: String) = apply { this.endpoint = endpoint }
    fun withSlideSequence(slideSequence: Boolean) = apply { this.slideSequence = slideSequence }
    fun withPollingRate(pollingRate: TimeSpan?) = apply { this.pollingRate = pollingRate }
    fun withTileLimit(tileLimit: Int) = apply { this.tileLimit = tileLimit }
    fun withValidity(validity: Validity) = apply { this.validity = validity }
    fun withStencil(stencil: SunStencil?) = apply { this.stencil = stencil }
    fun withCoroutineContext(coroutineContext: CoroutineContext) = apply { this.coroutineContext = coroutineContext }
    fun withId(id: String) = apply { this.id = id }
    fun withTileSize(tileSize: Size) = apply { this.tileSize = tileSize }
    fun withFilter(filter: (List<DataTime>) -> List<DataTime>) = apply { this.filter = filter }
    fun withZoomRange(zoomRange: IntRange?) = apply { this.zoomRange = zoomRange }
    fun withEarliestValidity(earliestValidity: Validity?) = apply {
        this.earliestValidity = earliestValidity
    }
    fun withLatestValidity(latestValidity: Validity?) = apply {
        this.latestValidity = latestValidity
    }
    @Deprecated("productSet should not be supplied manually.")
    fun withProductSet(productSet: String) = apply { this.productSet = productSet }

    /**
     * Each flag is a distinct bit from 1 (bit 0) to 8192 (bit 13), so the fourteen flags fit in
     * one Int and can be combined with or without overlap.
     */
    companion object {
        const val FLAG_ENDPOINT             = 1.shl(0)
        const val FLAG_SLIDE_SEQUENCE       = 1.shl(1)
        const val FLAG_POLLING_RATE         = 1.shl(2)
        const val FLAG_TILE_LIMIT           = 1.shl(3)
        const val FLAG_VALIDITY             = 1.shl(4)
        const val FLAG_STENCIL              = 1.shl(5)
        const val FLAG_COROUTINE_CONTEXT    = 1.shl(6)
        const val FLAG_ID                   = 1.shl(7)
        const val FLAG_TILE_SIZE            = 1.shl(8)
        const val FLAG_FILTER               = 1.shl(9)
        const val FLAG_ZOOM_RANGE           = 1.shl(10)
        const val FLAG_EARLIEST_VALIDITY    = 1.shl(11)
        const val FLAG_LATEST_VALIDITY      = 1.shl(12)
        const val FLAG_PRODUCT_SET          = 1.shl(13)
    }
}
