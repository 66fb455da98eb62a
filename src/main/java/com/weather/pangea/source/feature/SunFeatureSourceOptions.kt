/*
 * Holds optional settings for a sun feature source and records which of them a caller has
 * assigned, so one set of options can be layered over another. Each property setter stores the
 * value and ORs its bit from the companion into setMask, and the with methods go through those
 * setters, so chained calls mark the same bits. merge reads the other instance's mask and copies
 * across only the properties it marks, leaving everything else in this instance as it was. A
 * property counts as set once it has been assigned, even if it was assigned null or its default
 * value.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers

public class SunFeatureSourceOptions {

    /**
     * Bitmask of the FLAG_ constants for properties assigned on this instance. Bits are only ever
     * added and never cleared, so a property stays marked after any later assignment.
     */
    private var setMask: Int = 0

    /**
     * True when the single bit in flag is present in setMask. The infix and binds tighter than !=,
     * so this compares the masked value against zero.
     */
    private fun isSet(flag: Int): Boolean {
        return setMask and flag != 0
    }

    /**
     * Starts as Dispatchers.Main without its bit set, so merging an untouched instance never
     * overwrites another instance's context.
     */
    public var coroutineContext: CoroutineContext = Dispatchers.Main
        set(value) {
            field = value
            setMask = setMask or FLAG_COROUTINE_CONTEXT
        }

    public var declutterEnabled: Boolean? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_DECLUTTER_ENABLED
        }

    public var earliestValidity: Validity? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_EARLIEST_VALIDITY
        }

    public var endpoint: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ENDPOINT
        }

    /**
     * The default comes from Source.unfiltered(). Property initializers write the backing field
     * directly, so no default here is marked in setMask until a setter runs.
     */
    public var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
        set(value) {
            field = value
            setMask = setMask or FLAG_FILTER
        }

    public var id: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ID
        }

    public var keyZoomLevels: List<Int>? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_KEY_ZOOM_LEVELS
        }

    public var latestValidity: Validity? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_LATEST_VALIDITY
        }

    public var pollingRate: TimeSpan? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_POLLING_RATE
        }

    /**
     * Alias for [keyZoomLevels]
     *
     * @see [keyZoomLevels]
     */
    @Deprecated("", ReplaceWith("keyZoomLevels"))
    public var pyramidPolicy: List<Int>?
        get() = keyZoomLevels
        set(value) {
            // Assigns through the keyZoomLevels setter, so FLAG_KEY_ZOOM_LEVELS is marked and
            // merge carries the value as keyZoomLevels.
            keyZoomLevels = value
        }

    /**
     * Non-null with a default of true. merge copies it only when the bit is set, so an instance
     * that never assigned it cannot switch this one back to true.
     */
    public var slideSequence: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDE_SEQUENCE
        }

    public var tileLimit: Int? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_TILE_LIMIT
        }

    public var validity: Validity? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_VALIDITY
        }

    public var validityPrecision: TimeSpan? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_VALIDITY_PRECISION
        }

    public var zoomRange: IntRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    /**
     * Copies each property that other has marked, assigning through this instance's setters so the
     * copied bits also become set here and carry through a further merge. A marked null replaces a
     * value: if this has tileLimit 5 and other was given tileLimit = null, this tileLimit becomes
     * null. Properties other never assigned keep their current values, and the order of the checks
     * does not matter because each one touches a single property.
     */
    public fun merge(other: SunFeatureSourceOptions) {
        if (other.isSet(FLAG_ID)) {
            id = other.id
        }
        if (other.isSet(FLAG_TILE_LIMIT)) {
            tileLimit = other.tileLimit
        }
        if (other.isSet(FLAG_POLLING_RATE)) {
            pollingRate = other.pollingRate
        }
        if (other.isSet(FLAG_DECLUTTER_ENABLED)) {
            declutterEnabled = other.declutterEnabled
        }
        if (other.isSet(FLAG_VALIDITY_PRECISION)) {
            validityPrecision = other.validityPrecision
        }
        if (other.isSet(FLAG_VALIDITY)) {
            validity = other.validity
        }
        if (other.isSet(FLAG_KEY_ZOOM_LEVELS)) {
            keyZoomLevels = other.keyZoomLevels
        }
        if (other.isSet(FLAG_ZOOM_RANGE)) {
            zoomRange = other.zoomRange
        }
        if (other.isSet(FLAG_SLIDE_SEQUENCE)) {
            slideSequence = other.slideSequence
        }
        if (other.isSet(FLAG_ENDPOINT)) {
            endpoint = other.endpoint
        }
        if (other.isSet(FLAG_COROUTINE_CONTEXT)) {
            coroutineContext = other.coroutineContext
        }
        if (other.isSet(FLAG_FILTER)) {
            filter = other.filter
        }
        if (other.isSet(FLAG_EARLIEST_VALIDITY)) {
            earliestValidity = other.earliestValidity
        }
        if (other.isSet(FLAG_LATEST_VALIDITY)) {
            latestValidity = other.latestValidity
        }
    }

    /**
     * Each with method assigns through the matching setter, which marks its bit, and returns this
     * same instance so calls can be chained.
     */
    public fun withCoroutineContext(coroutineContext: CoroutineContext): SunFeatureSourceOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    public fun withDeclutterEnabled(declutterEnabled: Boolean): SunFeatureSourceOptions {
        this.declutterEnabled = declutterEnabled
        return this
    }

    public fun withEarliestValidity(earliestValidity: Validity?): SunFeatureSourceOptions {
        this.earliestValidity = earliestValidity
        return this
    }

    public fun withEndpoint(endpoint: String): SunFeatureSourceOptions {
        this.endpoint = endpoint
        return this
    }

    public fun withFilter(filter: (List<DataTime>) -> List<DataTime>): SunFeatureSourceOptions {
        this.filter = filter
        return this
    }

    public fun withId(id: String): SunFeatureSourceOptions {
        this.id = id
        return this
    }

    public fun withKeyZoomLevels(keyZoomLevels: List<Int>?): SunFeatureSourceOptions {
        this.keyZoomLevels = keyZoomLevels
        return this
    }

    public fun withLatestValidity(latestValidity: Validity?): SunFeatureSourceOptions {
        this.latestValidity = latestValidity
        return this
    }

    public fun withPollingRate(pollingRate: TimeSpan): SunFeatureSourceOptions {
        this.pollingRate = pollingRate
        return this
    }

    /**
     * Alias for [withKeyZoomLevels]
     *
     * @see [withKeyZoomLevels]
     */
    @Deprecated("", ReplaceWith("withKeyZoomLevels(pyramidPolicy)"))
    public fun withPyramidPolicy(pyramidPolicy: List<Int>?): SunFeatureSourceOptions {
        // Writes keyZoomLevels through its setter, marking the same bit as withKeyZoomLevels.
        this.keyZoomLevels = pyramidPolicy
        return this
    }

    public fun withSlideSequence(slideSequence: Boolean): SunFeatureSourceOptions {
        this.slideSequence = slideSequence
        return this
    }

    public fun withTileLimit(tileLimit: Int): SunFeatureSourceOptions {
        this.tileLimit = tileLimit
        return this
    }

    public fun withValidity(validity: Validity?): SunFeatureSourceOptions {
        this.validity = validity
        return this
    }

    public fun withValidityPrecision(validityPrecision: TimeSpan): SunFeatureSourceOptions {
        this.validityPrecision = validityPrecision
        return this
    }

    public fun withZoomRange(zoomRange: IntRange?): SunFeatureSourceOptions {
        this.zoomRange = zoomRange
        return this
    }

    public companion object {

        /**
         * Each flag is a distinct single bit, from 0x1 through 0x2000, so the flags can be ORed
         * into setMask without colliding. A new property needs its own unused bit, a setter that
         * ORs it in, and a branch in merge.
         */
        public const val FLAG_ID: Int = 0x00001
        public const val FLAG_TILE_LIMIT: Int = 0x00002
        public const val FLAG_POLLING_RATE: Int = 0x00004
        public const val FLAG_DECLUTTER_ENABLED: Int = 0x00008
        public const val FLAG_VALIDITY_PRECISION: Int = 0x00010
        public const val FLAG_VALIDITY: Int = 0x00020
        public const val FLAG_KEY_ZOOM_LEVELS: Int = 0x00040
        public const val FLAG_ZOOM_RANGE: Int = 0x00080
        public const val FLAG_SLIDE_SEQUENCE: Int = 0x00100
        public const val FLAG_ENDPOINT: Int = 0x00200
        public const val FLAG_COROUTINE_CONTEXT: Int = 0x00400
        public const val FLAG_FILTER: Int = 0x00800
        public const val FLAG_EARLIEST_VALIDITY: Int = 0x01000
        public const val FLAG_LATEST_VALIDITY: Int = 0x02000
    }
}
