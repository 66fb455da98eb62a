/*
 * Connects one tiled source to a custom raster source through one shared CacheManager, which the
 * downloader and the custom source factory both receive. Loading and prefetch calls choose which
 * tilesets the preloader and prefetcher download; both use the same downloader. changeSequence
 * sets the cache's sequence, and destroy shuts down the custom source and then the cache.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.mapbox.renderer.DataTilePrefetcher
import com.weather.pangea.mapbox.renderer.DataTilePreloader
import com.weather.pangea.mapbox.renderer.SingleProductDataTileDownloader
import com.weather.pangea.mapbox.renderer.StandardDownloadWorkCalculator
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope

/**
 * Binds data sources into the custom renderer.
 */
internal class CustomRendererDataBinder<out SourceT : Source, out CustomSourceT : TileRenderCustomRasterSource<*>>(
    map: AbstractMapboxViewport, source: SourceT,
    dataProcessor: ((DataBuffer) -> Unit)?,
    scope: CoroutineScope,
    customSourceFactory: (CacheManager) -> CustomSourceT) where SourceT : Tiled {
    /**
     * Created before the downloader and custom source because both take this same instance.
     */
    private val tileCache = CacheManager()
    private val downloader = SingleProductDataTileDownloader(
        source, tileCache, scope, map.backgroundContext, dataProcessor
    )
    internal val customSource: CustomSourceT = customSourceFactory(tileCache)
    private val preloader = DataTilePreloader(map, downloader, scope, StandardDownloadWorkCalculator(map), true)
    private val prefetcher = DataTilePrefetcher(map, downloader, scope, StandardDownloadWorkCalculator(map))

    // Fallback sequence for non-temporal sources, used when no sequence is given.
    private val defaultSequence = if (source is Temporal) {
        // Temporal sources get null, so changeSequence(null) leaves the cache with no sequence.
        null
    } else {
        TimeSequence(null, emptyList())
    }

    internal fun bindDisplay(displayTileset: Tileset?) = customSource.bindDisplay(displayTileset)

    internal fun bindLoading(loadingTileset: Tileset?, dataSequence: List<Tileset> = emptyList()) {
        // The loading tileset comes first, then the sequence; a null tileset is dropped. Each call
        // replaces the preloader's whole list.
        preloader.downloadTilesets = listOfNotNull(loadingTileset) + dataSequence
    }

    internal fun bindLoading(dataSequence: List<Tileset> = emptyList()) {
        preloader.downloadTilesets = dataSequence
    }

    internal fun changeSequence(sequence: TimeSequence?) {
        // A null sequence falls back to defaultSequence: for a non-temporal source that is the
        // empty TimeSequence, for a Temporal source it stays null.
        tileCache.sequence = sequence ?: defaultSequence
    }

    internal fun destroy() {
        // The custom source is disposed before the cache it was built with is destroyed.
        customSource.dispose()
        tileCache.destroy()
    }

    internal fun isLoading(): Boolean = preloader.isLoading

    internal fun isLoadingChanged(): EventSource<Boolean> = preloader.isLoadingChanged()

    internal fun prefetch(tileset: Tileset?, dataSequence: List<Tileset> = emptyList()) {
        // Same ordering and null handling as bindLoading, but for the prefetcher.
        prefetcher.downloadTilesets = listOfNotNull(tileset) + dataSequence
    }

    internal fun prefetch(dataSequence: List<Tileset>) {
        prefetcher.downloadTilesets = dataSequence
    }

    internal fun retry() {
        preloader.retry()
    }
}
