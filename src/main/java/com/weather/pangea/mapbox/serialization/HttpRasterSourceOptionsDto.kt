/*
 * Holds the optional settings for an HTTP raster source and maps them onto the HttpRasterSource
 * constructor. Any field absent from the serialized input takes the default declared here.
 * createSource is called with the URL template and client supplied by the owning DTO.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.raster.HttpRasterSource
import kotlinx.serialization.Serializable

/**
 * Serializable options used to build an [HttpRasterSource].
 */
@Serializable
internal class HttpRasterSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val subdomains: List<String> = emptyList(),
    private val tileLimit: Int = 100,
    @Serializable(with = SizeSerializer::class)
    private val tileSize: Size = Tile.SIZE_256,
    @Serializable(with = TileSchemeSerializer::class)
    private val tileScheme: TileScheme = TileScheme.WMTS,
    private val zoomRange: NullForUndefined<@Serializable(with = SourceZoomRangeSerializer::class) DoubleRange> =
        NullForUndefined(null),
) {
    internal fun createSource(
        key: String?,
        urlTemplate: String,
        httpClient: HttpClient,
    ): HttpRasterSource {
        // The zoom range is truncated to integers, so 2.7 to 9.9 becomes 2..9; with no range
        // given, the source default applies. The id falls back from the explicit id to the import
        // key, then to a generated one.
        return HttpRasterSource(
            urlTemplate = urlTemplate,
            httpClient = httpClient,
            zoomRange = zoomRange.value?.let { it.first.toInt()..it.last.toInt() } ?: Source.DEFAULT_ZOOM_RANGE,
            subdomains = subdomains,
            tileScheme = tileScheme,
            tileSize = tileSize,
            tileLimit = tileLimit,
            id = id.value ?: key ?: nextId("http-raster-source"),
        )
    }
}
