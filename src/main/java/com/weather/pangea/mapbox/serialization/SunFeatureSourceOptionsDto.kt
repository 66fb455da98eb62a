package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.time.TimeSpan

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The serialized form of a [SunFeatureSource].
 *
 * @param id The optional string id of this source. If omitted, the key or a generated id is used.
 * @param endpoint The URL of the vector REST API endpoint.
 * @param pollingRate The time span between periodic polls.
 * @param validityPrecision The precision used for validities of requests.
 * @param tileLimit The maximum number of tiles for the source.
 * @param slideSequence Whether the sequence should slide.
 * @param declutterEnabled Whether decluttering is enabled.
 * @param keyZoomLevels The optional key zoom levels.
 * @param validity The optional validity that is requested.
 * @param filter If specified, the callback that filters which times are used.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class SunFeatureSourceOptionsDto(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val declutterEnabled: Boolean = true,
    private val endpoint: String = "https://api.provider.example/v2/vector-api",
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val filter: NullForUndefined<CallbackDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val keyZoomLevels: NullForUndefined<List<Int>> = NullForUndefined(null),
    @Serializable(with = TimeSpanSerializer::class)
    private val pollingRate: TimeSpan = TimeSpan(milliseconds = 60000),
    private val slideSequence: Boolean = true,
    @Serializable(with = TimeSpanSerializer::class)
    private val validityPrecision: TimeSpan = TimeSpan(milliseconds = 60000),
    private val tileLimit: Int = 100,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null)
) {
    /**
     * Returns a [SunFeatureSource] created from this serializable [SunFeatureSourceOptionsDto].
     *
     * @param key An optional string key of this source, used as the id if none is set. If both are missing, one is generated.
     * @param productKey The product key of the source.
     * @param apiKey The in-bound Api key from the configuring application
     * @param httpClient The [HttpClient] used to make requests to the back end
     * @param context A provider for data used in initializing the [SunFeatureSource]
     */
    internal fun createSource(
        key: String?,
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        context: ImportContext
    ) = SunFeatureSource(
        productKey = productKey,
        apiKey = apiKey,
        httpClient = httpClient,
        tileLimit = tileLimit,
        pollingRate = pollingRate,
        declutterEnabled = declutterEnabled,
        validityPrecision = validityPrecision,
        endpoint = endpoint,
        keyZoomLevels = keyZoomLevels.value,
        validity = validity.value?.toValidity(),
        slideSequence = slideSequence,
        id = id.value ?: (key ?: com.weather.pangea.core.nextId("sun-feature-source")),
        filter = filter.value?.findCallback("SunFeatureSourceImport", "filter", context.filterTimesLookup)
            ?: Source.unfiltered()
    )
}
