package com.weather.pangea.source.feature

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Options for use in [FeatureSource.fetch] operations.
 *
 * @property dedupe Duplicate features are filtered out when enabled.
 * @property blend Overlapping features are blended when enabled.
 * @property preload Preload a tile covering the entire bounds when enabled.
 * @property token A token to represent this fetch request.
 * @property time A [Instant] at which the tiles should be generated.
 * @property tileProvider An optional function that takes the fetch bounds, zoom level, a range, tile size,
 *   tile scheme, and a tile callback, and returns a list of [DataTile]s. Use as an alternative tile
 *   generation mechanism for a [FeatureSource.fetch] request.
 */
@OptIn(ExperimentalTime::class)
data class FeatureFetchOptions @JvmOverloads constructor(
    val dedupe: Boolean = true,
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    val tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>)? = null,
)
