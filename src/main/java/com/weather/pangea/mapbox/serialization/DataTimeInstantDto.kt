/*
 * Holds the decoded fields of a single-instant data time and turns them into a DataTimeInstant,
 * supplying a default validity when none was given.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
internal class DataTimeInstantDto(
    @Serializable(with = InstantSerializer::class)
    private val instant: Instant,
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    @Serializable(with = InstantSerializer::class)
    private val runtime: Instant? = null,
    private val iteration: Int? = null
) : DataTimeDto() {

    override fun toDataTime(): DataTime {
        // A missing validity (the default wrapper holds null) falls back to
        // Validity.INFINITE_FORWARD, while runtime and iteration pass through as given, possibly
        // null.
        val validityRange = validity.value?.toValidity() ?: Validity.INFINITE_FORWARD
        return DataTimeInstant(instant, validityRange, runtime, iteration)
    }

}
