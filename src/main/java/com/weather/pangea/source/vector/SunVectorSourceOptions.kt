/*
 * Holds optional settings for a sun vector source and tracks which of them a caller has assigned,
 * so one options object can be layered over another. Each property setter records its own bit from
 * the companion flags in a private mask. merge reads the other object's mask and copies only those
 * properties, which marks them set here too. The with-methods are chainable wrappers around the
 * same setters, so they mark flags exactly as direct assignment does.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan

import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange

import kotlinx.coroutines.Dispatchers

/**
 * Options for configuring a sun vector source.
 */
public class SunVectorSourceOptions {

    public var pollingRate: TimeSpan? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_POLLING_RATE
        }

    public var endpoint: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ENDPOINT
        }

    public var zoomRange: IntRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    public var validity: Validity? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_VALIDITY
        }

    /**
     * Defaults to true, but that default is not marked as set, so merge will not copy it from an
     * object that never assigned it.
     */
    public var slideSequence: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDE_SEQUENCE
        }

    public var id: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ID
        }

    public var coroutineContext: CoroutineContext = Dispatchers.Main
        set(value) {
            field = value
            setMask = setMask or FLAG_COROUTINE_CONTEXT
        }

    public var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
        set(value) {
            field = value
            setMask = setMask or FLAG_FILTER
        }

    public var earliestValidity: Validity? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_EARLIEST_VALIDITY
        }

    public var latestValidity: Validity? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_LATEST_VALIDITY
        }

    /**
     * Bitwise OR of the flags of every property assigned since construction; initializer defaults
     * do not count, because property initializers write the backing field without running the
     * setter. Example: setting endpoint and then id gives 2 or 32 = 34.
     */
    private var setMask: Int = 0

    /**
     * True when any bit of flag is present in the mask; merge always passes a single flag.
     */
    private fun isSet(flag: Int): Boolean = (setMask and flag) != 0

    /**
     * Copies each property that other marked as set, going through this object's setters so the
     * copied flags join this mask; properties other never assigned leave this one unchanged. Being
     * set is not the same as differing from the default: if other was given slideSequence = true,
     * a false here is replaced, and withZoomRange(null) on other clears a range here.
     */
    public fun merge(other: SunVectorSourceOptions) {
        if (other.isSet(FLAG_POLLING_RATE)) pollingRate = other.pollingRate
        if (other.isSet(FLAG_ENDPOINT)) endpoint = other.endpoint
        if (other.isSet(FLAG_ZOOM_RANGE)) zoomRange = other.zoomRange
        if (other.isSet(FLAG_VALIDITY)) validity = other.validity
        if (other.isSet(FLAG_SLIDE_SEQUENCE)) slideSequence = other.slideSequence
        if (other.isSet(FLAG_ID)) id = other.id
        if (other.isSet(FLAG_COROUTINE_CONTEXT)) coroutineContext = other.coroutineContext
        if (other.isSet(FLAG_FILTER)) filter = other.filter
        if (other.isSet(FLAG_EARLIEST_VALIDITY)) earliestValidity = other.earliestValidity
        if (other.isSet(FLAG_LATEST_VALIDITY)) latestValidity = other.latestValidity
    }

    public fun withPollingRate(pollingRate: TimeSpan): SunVectorSourceOptions = this.apply {
        this.pollingRate = pollingRate
    }

    public fun withEndpoint(endpoint: String): SunVectorSourceOptions = this.apply {
        this.endpoint = endpoint
    }

    public fun withZoomRange(zoomRange: IntRange?): SunVectorSourceOptions = this.apply {
        this.zoomRange = zoomRange
    }

    public fun withValidity(validity: Validity?): SunVectorSourceOptions = this.apply {
        this.validity = validity
    }

    public fun withSlideSequence(slideSequence: Boolean): SunVectorSourceOptions = this.apply {
        this.slideSequence = slideSequence
    }

    public fun withId(id: String): SunVectorSourceOptions = this.apply {
        this.id = id
    }

    public fun withCoroutineContext(coroutineContext: CoroutineContext): SunVectorSourceOptions = this.apply {
        this.coroutineContext = coroutineContext
    }

    public fun withFilter(filter: (List<DataTime>) -> List<DataTime>): SunVectorSourceOptions = this.apply {
        this.filter = filter
    }

    public fun withEarliestValidity(earliestValidity: Validity?): SunVectorSourceOptions = this.apply {
        this.earliestValidity = earliestValidity
    }

    public fun withLatestValidity(latestValidity: Validity?): SunVectorSourceOptions = this.apply {
        this.latestValidity = latestValidity
    }

    public companion object {
        // To add a new field:
        // - Add a new FLAG_XXX constant
        // - Update merge()
        // - Add a field. The setter should set its corresponding mask flag
        public const val FLAG_POLLING_RATE: Int = 1 shl 0
        public const val FLAG_ENDPOINT: Int = 1 shl 1
        public const val FLAG_ZOOM_RANGE: Int = 1 shl 2
        public const val FLAG_VALIDITY: Int = 1 shl 3
        public const val FLAG_SLIDE_SEQUENCE: Int = 1 shl 4
        public const val FLAG_ID: Int = 1 shl 5
        public const val FLAG_COROUTINE_CONTEXT: Int = 1 shl 6
        public const val FLAG_FILTER: Int = 1 shl 7
        public const val FLAG_EARLIEST_VALIDITY: Int = 1 shl 8
        /**
         * Flags occupy bits 0 through 9, one per property; a new flag takes the next unused shift
         * so that no two properties share a bit.
         */
        public const val FLAG_LATEST_VALIDITY: Int = 1 shl 9
    }
}
