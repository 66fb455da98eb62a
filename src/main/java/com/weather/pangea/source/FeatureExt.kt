/*
 * Converts feature times to and from a plain form: sunTimeString renders an instant time as epoch
 * milliseconds, and sunDataTimeFrom rebuilds a DataTime from a property map.
 */
package com.weather.pangea.source

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange
import com.weather.pangea.data.Feature
import com.weather.pangea.data.Validity
import com.weather.pangea.time.TimeSpan

import kotlin.time.Instant

/**
 * For an instant with runtime 500 and instant 1000 this yields "500/1000", and without a runtime
 * it yields "1000". Ranges and null give null.
 */
internal val Feature.sunTimeString: String?
    get() =
        when (val time = this.time) {
            is DataTimeInstant ->
                buildString {
                    val t: DataTimeInstant = time

                    t.runtime?.let { append(it.toEpochMilliseconds()).append('/') }
                    append(t.instant.toEpochMilliseconds())
                }

            is DataTimeRange, null -> null
        }

 internal fun sunDataTimeFrom(properties: Map<String, Any?>, productValidity: Validity): DataTime? {
    // Values that are not Numbers are treated as absent, and fractional numbers are truncated by
    // toLong.
    val forecastTime = properties["forecastTime"] as? Number
    val forecastTimeInstant = forecastTime?.let { Instant.fromEpochMilliseconds(it.toLong()) }

    val validTime = properties["validTime"] as? Number
    val validTimeInstant = validTime?.let { Instant.fromEpochMilliseconds(it.toLong()) }

    val validityMiliseconds = properties["validity"] as? Number
    var validity : Validity = productValidity
    // A per-feature "validity" in milliseconds overrides the product validity as forward-only, so
    // 60000 gives forward 60000 ms and backward zero.
    if (validityMiliseconds != null) {
        validity = Validity(
            forward = TimeSpan(0, 0, 0, 0, validityMiliseconds.toLong()),
            backward = TimeSpan.ZERO)
    }

    // When forecastTime is present it becomes the instant and validTime becomes the runtime. For
    // example, forecastTime 1000 with validTime 500 gives instant 1000 and runtime 500.
    if(forecastTimeInstant != null) {
        return DataTimeInstant(
            instant = forecastTimeInstant,
            validity = validity,
            runtime = validTimeInstant
        )
    }

    if (validTimeInstant != null) {
        return DataTimeInstant(
            instant = validTimeInstant,
            validity = validity
        )
    }

    // This is reached only when neither forecastTime nor validTime is a Number.
    return null
}
