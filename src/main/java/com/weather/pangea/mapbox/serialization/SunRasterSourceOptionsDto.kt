/*
 * Decodes the options for a sun raster source and turns them into a SunRasterSource. Optional
 * fields wrapped in NullForUndefined hold null when unset, and their defaults are never encoded.
 * createSource resolves each unset field to a fallback, then combines the options with the product
 * key, API key, HTTP client and import context that the caller passes in.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.time.TimeSpan

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Serializable options used to create a [SunRasterSource].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class SunRasterSourceOptionsDto(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val id: NullForUndefined<String> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val filter: NullForUndefined<@Serializable(with = CallbackDtoSerializer::class) CallbackDto> =
        NullForUndefined(null),
    private val productSet: String = "",
    @Serializable(with = TimeSpanSerializer::class)
    private val pollingRate: TimeSpan = TimeSpan(0L, 0L, 0L, 0L, 60000L),
    private val slideSequence: Boolean = true,
    private val tileLimit: Int = 100,
    @Serializable(with = SizeSerializer::class)
    private val tileSize: Size = Tile.SIZE_256,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    private val endpoint: String = "https://api.tiles.example/v3/TileServer",
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val zoomRange: NullForUndefined<@Serializable(with = SourceZoomRangeSerializer::class) DoubleRange> =
        NullForUndefined(null)
) {
    /**
     * Only the credentials, client, product key and lookup context come from the caller; every
     * other setting comes from the decoded fields.
     */
    internal fun createSource(
        key: String?,
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        context: ImportContext
    ): SunRasterSource {
        // The id is chosen in order: an explicit id in the options, then the caller's key, then a
        // fresh id from nextId with the "sun-raster-source" prefix.
        val sourceId = id.value ?: key ?: nextId("sun-raster-source")
        // A filter callback is resolved through findCallback against context.filterTimesLookup,
        // labelled with this import and field name. If no filter was given, or the lookup yields
        // null, the source stays unfiltered.
        val filter = filter.value?.findCallback("SunRasterSourceImport", "filter", context.filterTimesLookup)
            ?: Source.unfiltered()

        // Missing validity falls back to Validity.INFINITE_FORWARD.
        val validity = validity.value?.toValidity() ?: Validity.INFINITE_FORWARD

        // Zoom bounds are truncated toward zero, so 2.7..9.9 becomes 2..9.
        return SunRasterSource(
            id = sourceId,
            productKey = productKey,
            productSet = productSet,
            apiKey = apiKey,
            httpClient = httpClient,
            endpoint = endpoint,
            slideSequence = slideSequence,
            pollingRate = pollingRate,
            tileLimit = tileLimit,
            validity = validity,
            filter = filter,
            zoomRange = zoomRange.value?.run { IntRange(first.toInt(), last.toInt()) },
            tileSize = tileSize
        )
    }
}
