/*
 * Turns a decoded time-range record into a DataTimeRange. The range, validity, runtime and
 * iteration are read as fields, and toDataTime fills in a default validity when none was given.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeRange
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal class DataTimeRangeDto(
    @Serializable(TimeRangeSerializer::class)
    private val range: ComparableRange<Instant>,
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    @Serializable(InstantSerializer::class)
    private val runtime: Instant? = null,
    private val iteration: Int? = null
) : DataTimeDto() {

    /**
     * If the validity is absent or null, Validity.INFINITE_FORWARD is used. Runtime and iteration
     * stay null when they are not present.
     */
    override fun toDataTime(): DataTime = DataTimeRange(
        range,
        validity.value?.toValidity() ?: Validity.INFINITE_FORWARD,
        runtime,
        iteration
    )
}
