/*
 * Decodes a sun vector source entry from JSON and turns it into SunVectorSourceOptions. Each
 * optional field is wrapped in NullForUndefined, so toOptions falls back to a default whenever a
 * value is absent. The filter callback is resolved through the ImportContext's filterTimesLookup.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.nextId
import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.vector.SunVectorSourceOptions
import com.weather.pangea.time.TimeSpan

import kotlinx.serialization.Serializable

/**
 * Represents a sun vector map source in JSON.
 */
@Serializable
internal class SunVectorSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val filter: NullForUndefined<@Serializable(CallbackDtoSerializer::class) CallbackDto> = NullForUndefined(null),
    @Serializable(TimeSpanSerializer::class)
    private val pollingRate: TimeSpan = TimeSpan(milliseconds = 60000),
    private val slideSequence: Boolean = true,
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    private val endpoint: NullForUndefined<String> = NullForUndefined(null)
) {
    internal fun toOptions(key: String?, context: ImportContext): SunVectorSourceOptions {
        return SunVectorSourceOptions().also {
            // The id comes from the explicit id first, then the key the caller passes, then a
            // generated id with the sun-vector-source prefix.
            it.id = id.value ?: key ?: nextId("sun-vector-source")
            it.slideSequence = slideSequence
            it.pollingRate = pollingRate
            it.validity = validity.value?.toValidity() ?: Validity.INFINITE_FORWARD

            it.filter = filter.value?.findCallback(
                "SunVectorSourceDto", "filter", context.filterTimesLookup
            ) ?: Source.unfiltered()
            // The endpoint is set only when one is given, so otherwise the options object keeps
            // its own default.
            if (endpoint.value != null) it.endpoint = endpoint.value
        }
    }
}
