/*
 * Carries the serialized options of a sun-packed grid source, with a default for each field the
 * input leaves out, and builds a SunPackedSource from them once createSource supplies the product
 * key, API key, HTTP client and import context. Id, filter and validity are wrapped in
 * NullForUndefined, so a missing value reads as null and falls back inside createSource.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.nextId
import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.SunPackedSource
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.Serializable

@Serializable
internal class SunPackedSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val filter: NullForUndefined<CallbackDto> = NullForUndefined(null),
    @Serializable(with = TimeSpanSerializer::class) private val pollingRate: TimeSpan = TimeSpan(0L, 0L, 0L, 0L, 60000L),
    private val slideSequence: Boolean = true,
    private val tileLimit: Int = 20,
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    private val endpoint: String = "https://api.example/v2/tiler",
    private val units: String? = null
) {
    /**
     * Reads only the constructor fields and its arguments, copying each option into a local before
     * passing it by name to the SunPackedSource constructor.
     */
    internal fun createSource(
        key: String?,
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        context: ImportContext
    ): SunPackedSource {
        // The id from the options wins over the key, which wins over a generated id.
        val finalId = this.id.value ?: key ?: nextId("sun-packed-source")
        val endpoint = endpoint
        val pollingRate = pollingRate
        val slideSequence = slideSequence
        val tileLimit = tileLimit
        // With no validity given, the source is built with Validity.INFINITE_FORWARD.
        val validity = validity.value?.let { it.toValidity() } ?: Validity.INFINITE_FORWARD
        val units = convertToUnits(units)
        // A given filter callback is looked up through the context's filterTimesLookup under these
        // names; with no filter, Source.unfiltered() is used.
        return SunPackedSource(
            productKey = productKey,
            apiKey = apiKey,
            httpClient = httpClient,
            endpoint = endpoint,
            slideSequence = slideSequence,
            pollingRate = pollingRate,
            tileLimit = tileLimit,
            validity = validity,
            units = units,
            id = finalId,
            filter = this.filter.value?.findCallback("SunPackedSourceImport", "filter", context.filterTimesLookup) ?: Source.unfiltered()
        )
    }
}
