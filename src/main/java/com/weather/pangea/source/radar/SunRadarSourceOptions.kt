/*
 * Holds mutable settings for a SUN radar source, each starting from a default, plus builder
 * methods that each set one property and return the same instance so calls can chain. The default
 * sweep parser decodes a volume section from raw bytes, then converts it with the given time, tilt
 * and product.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.Validity
import com.weather.pangea.source.Source
import com.weather.pangea.source.radar.schema.parseVolumeSection
import com.weather.pangea.source.radar.schema.toRadarSweep
import com.weather.pangea.time.TimeSpan
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Configuration options for a SUN radar source.
 *
 * See the documentation of the respective SunRadarSourceOptions properties for details.
 */
class SunRadarSourceOptions {

    /**
     * Null means no id was chosen; withId only accepts a non-null value, so once set it cannot be
     * cleared through the builder.
     */
    var id: String? = null
    /**
     * Unlike id, withPollingRate takes a nullable value, so a rate set earlier can be reset to
     * null.
     */
    var pollingRate: TimeSpan? = null
    var endpoint: String = "https://api.weather.com/v2/radar"
    var earliestValidity: Validity? = null
    var latestValidity: Validity? = null
    var cacheLimit: Int = 20
    var validity: Validity = Validity.INFINITE_FORWARD
    var coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * Takes the full list of data times and returns the subset to use; the default comes from
     * Source.unfiltered.
     */
    var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
    /**
     * If parseVolumeSection returns null for the bytes, the safe call skips toRadarSweep and the
     * default parser yields null.
     */
    var radarSweepParser: (DataTime?, Double, ByteArray, SunRadarProduct) -> RadarSweep? = { time, tilt, byteArray, product ->
        parseVolumeSection(byteArray)?.toRadarSweep(time, tilt, product)
    }

    /** See property [SunRadarSourceOptions.filter] */
    fun withFilter(filter: (List<DataTime>) -> List<DataTime>): SunRadarSourceOptions {
        // apply returns this same options object, so every with-method mutates the receiver in
        // place rather than making a copy.
        return apply { this.filter = filter }
    }

    /** See property [SunRadarSourceOptions.id] */
    fun withId(id: String): SunRadarSourceOptions {
        return apply { this.id = id }
    }

    /** See property [SunRadarSourceOptions.pollingRate] */
    fun withPollingRate(pollingRate: TimeSpan?): SunRadarSourceOptions {
        return apply { this.pollingRate = pollingRate }
    }

    /** See property [SunRadarSourceOptions.endpoint] */
    fun withEndpoint(endpoint: String): SunRadarSourceOptions {
        return apply { this.endpoint = endpoint }
    }

    /** See property [SunRadarSourceOptions.earliestValidity] */
    fun withEarliestValidity(earliestValidity: Validity?): SunRadarSourceOptions {
        return apply { this.earliestValidity = earliestValidity }
    }

    /** See property [SunRadarSourceOptions.latestValidity] */
    fun withLatestValidity(latestValidity: Validity?): SunRadarSourceOptions {
        return apply { this.latestValidity = latestValidity }
    }

    /** See property [SunRadarSourceOptions.cacheLimit] */
    fun withCacheLimit(cacheLimit: Int): SunRadarSourceOptions {
        return apply { this.cacheLimit = cacheLimit }
    }

    /** See property [SunRadarSourceOptions.validity] */
    fun withValidity(validity: Validity): SunRadarSourceOptions {
        return apply { this.validity = validity }
    }

    /** See property [SunRadarSourceOptions.coroutineContext] */
    fun withCoroutineContext(coroutineContext: CoroutineContext): SunRadarSourceOptions {
        return apply { this.coroutineContext = coroutineContext }
    }

    /** See property [SunRadarSourceOptions.radarSweepParser] */
    fun withRadarParser(radarSweepParser: (DataTime?, Double, ByteArray, SunRadarProduct) -> RadarSweep?): SunRadarSourceOptions {
        return apply { this.radarSweepParser = radarSweepParser }
    }
}
