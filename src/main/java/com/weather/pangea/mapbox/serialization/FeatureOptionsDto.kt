/*
 * Holds decoded feature option fields and copies them onto a new FeatureOptions. The id and level
 * of detail are wrapped in NullForUndefined, whose value may be null. Weight defaults to 0.0, and
 * the other fields default to null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.FeatureOptions
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@OptIn(ExperimentalTime::class)
@Serializable
class FeatureOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),

    @Serializable(with = InstantSerializer::class)
    private val expires: Instant? = null,

    private val levelOfDetail: NullForUndefined<UInt> = NullForUndefined(null),

    private val weight: Double = 0.0,

    @Serializable(with = DataTimeSerializer::class)
    private val time: DataTime? = null,
) {
    // A missing level of detail is reported as -1.0.
    internal fun toOptions(): FeatureOptions =
        FeatureOptions().also {
            it.id = id.value
            it.expires = expires
            // A present UInt is widened to a Double, so 3u becomes 3.0.
            it.levelOfDetail = levelOfDetail.value?.toDouble() ?: -1.0
            it.weight = weight
            it.time = time
        }
}
