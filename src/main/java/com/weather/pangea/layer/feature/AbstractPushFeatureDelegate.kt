/*
 * Bridges a layer's push-style requests to a FeatureSource by turning each fetch or preload into
 * one source.fetch call over the viewport's bounds and zoom. Subclasses control downsampling,
 * blending and deduplication through three abstract properties. These are read when a request is
 * built or a tile is made, not once at construction. Both request paths share one tile-provider
 * lambda that asks the layer's current map for downsampled tiles.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerPushLayerDelegate
import com.weather.pangea.layer.provideTilesWithDownSample
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.FeatureSource
import kotlin.time.Instant

/**
 * Abstract implementation of [PushLayerDelegate] for [Feature] types.
 */
internal abstract class AbstractPushFeatureDelegate(
    private val source: FeatureSource,
    private val layer: Layer
) : PushLayerDelegate<Set<Feature>> {

    /**
     * Read inside tileProvider on each tile request, so the value in force at that moment is
     * passed to provideTilesWithDownSample.
     */
    internal abstract val downSampleFactor: Int
    /**
     * This flag and dedupingEnabled affect only fetch; preload always sends blend and dedupe as
     * false.
     */
    internal abstract val blendingEnabled: Boolean
    internal abstract val dedupingEnabled: Boolean

    /**
     * Forwards its six arguments unchanged, including qk and the per-tile factory. When the layer
     * has no map, layer.map is null and the lambda returns an empty list instead of failing.
     */
    private val tileProvider: (GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>> =
        { bounds, qk, zoomRange, tileSize, tileScheme, factory ->
            layer.map?.provideTilesWithDownSample(
                downSampleFactor,
                bounds,
                qk,
                zoomRange,
                tileSize,
                tileScheme,
                factory
            ) ?: emptyList()
        }

    /**
     * @see PushLayerDelegate.fetch
     */
    @Suppress("ReturnCount")
    override fun fetch(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: (FetchProgress<Set<Feature>>) -> Unit
    ): FetchProgress<Set<Feature>>? {
        // Zoom is truncated with toInt, so a viewport at zoom 3.9 requests level 3. The source's
        // progress result is returned as is, and the callback receives its updates.
        return source.fetch(
            viewport.bounds,
            viewport.zoomLevel.toInt(),
            FeatureFetchOptions(
                dedupe = dedupingEnabled,
                blend = blendingEnabled,
                tileProvider = tileProvider,
                time = time,
                token = token,
                preload = false
            ),
            callback
        )
    }

    /**
     * @see PushLayerDelegate.preload
     */
    override fun preload(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?
    ): FetchProgress<Set<Feature>>? {
        // This is the same request as fetch but marked preload with blending and deduplication
        // off. The callback may be null here and is passed through unchanged.
        return source.fetch(
            viewport.bounds,
            viewport.zoomLevel.toInt(),
            FeatureFetchOptions(
                dedupe = false,
                blend = false,
                preload = true,
                tileProvider = tileProvider,
                time = time,
                token = token
            ),
            callback
        )
    }
}
