/*
 * Holds the decoded options for a sun grid source and turns them into a SunGridSource through
 * createSource. That method combines the options with the caller's product key, API key, HTTP
 * client and import context. Optional values are wrapped in NullForUndefined with EncodeDefault
 * NEVER, so they are left out of the encoded output while they keep their defaults.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunStencil
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * A field absent from the input keeps its default: a polling rate of 60000 ms, sequence sliding
 * on, a limit of 100 tiles, Tile.SIZE_256 tiles, SunStencil.NONE and null units. TimeSpan, Size
 * and SunStencil each go through their own serializer.
 */
@Serializable
class SunGridSourceOptionsDto(
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val id: NullForUndefined<String> = NullForUndefined(null),

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val filter: NullForUndefined<CallbackDto> = NullForUndefined(null),

    @Serializable(with = TimeSpanSerializer::class)
    private val pollingRate: TimeSpan = TimeSpan(milliseconds = 60000L),
    private val slideSequence: Boolean = true,
    private val tileLimit: Int = 100,
    @Serializable(with = SizeSerializer::class)
    private val tileSize: Size = Tile.SIZE_256,

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    @Serializable(with = SunStencilSerializer::class)
    private val stencil: SunStencil = SunStencil.NONE,
    private val endpoint: String = "https://api.example/v2/tiler",
    private val units: String? = null,
) {

    /**
     * Builds the grid source for productKey.
     */
    internal fun createSource(
        key: String?,
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        context: ImportContext
    ): SunGridSource {

        // If no validity was given, the source gets Validity.INFINITE_FORWARD. The local name
        // shadows the property, so the property is read as this.validity.
        val validity = this.validity.value?.toValidity() ?: Validity.INFINITE_FORWARD

        // The id comes from the explicit id first, then the caller's key, and only then
        // from nextId("sun-grid-source"). A filter without a matching callback in
        // filterTimesLookup falls back to Source.unfiltered().
        return SunGridSource(
            productKey = productKey,
            apiKey = apiKey,
            httpClient = httpClient,
            endpoint = endpoint,
            slideSequence = slideSequence,
            pollingRate = pollingRate,
            tileLimit = tileLimit,
            validity = validity,
            stencil = stencil,
            units = convertToUnits(units),
            id = id.value ?: key ?: nextId("sun-grid-source"),
            tileSize = tileSize,
            filter = filter.value?.findCallback(
                "SunGridSourceImport",
                "filter",
                context.filterTimesLookup
            ) ?: Source.unfiltered(),
        )
    }
}
