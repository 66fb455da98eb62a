/*
 * Converts a live sun raster source back into its serializable DTO, taking each field from the
 * source's options. The API key is not copied, so the DTO keeps its default.
 */
@file:JvmMultifileClass
@file:JvmName("SunRasterSourceDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.source.raster.SunRasterSourceOptions
import com.weather.pangea.time.TimeSpan


public fun SunRasterSource.toDto(excludeDefaults: Boolean): SunRasterSourceDto {
    return SunRasterSourceDto(
        productKey = productKey,
        options = toOptions().toDto(excludeDefaults)
    )
}

private fun SunRasterSourceOptions.toDto(excludeDefaults: Boolean) = SunRasterSourceOptionsDto(
    id = NullForUndefined(if (excludeDefaults) null else id),
    filter = NullForUndefined(filter.toDto("SunRasterSourceExport")),
    productSet = productSet,
    pollingRate = pollingRate ?: TimeSpan(milliseconds = 60_000),
    slideSequence = slideSequence,
    tileLimit = tileLimit,
    tileSize = tileSize,
    validity = NullForUndefined(validity.toDto(excludeDefaults)),
    endpoint = endpoint,
    zoomRange = NullForUndefined(zoomRange?.let { DoubleRange(it.first.toDouble(), it.last.toDouble()) }),
)
