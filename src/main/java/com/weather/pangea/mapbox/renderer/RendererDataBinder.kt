package com.weather.pangea.mapbox.renderer

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a tiled source's data into a native renderer layer: tiles are downloaded into a shared
 * cache and served to the renderer through [layerIO].
 */
class RendererDataBinder<out SourceT>(
    map: AbstractMapboxViewport,
    source: SourceT,
    dataProcessor: ((Buffer) -> Unit)?,
    scope: CoroutineScope,
) where SourceT : Source, SourceT : Tiled {
    private val tileCache = CacheManager()
    private val downloader = SingleProductDataTileDownloader(
        source, tileCache, scope, map.backgroundContext, dataProcessor
    )

    /** What the renderer reads tiles through: the displayed tilesets' cached data and downloads. */
    val layerIO = DataTileLayerIO(map, downloader, tileCache, scope)
    private val preloader = DataTilePreloader(map, downloader, scope, StandardDownloadWorkCalculator(map), true)
    private val prefetcher = DataTilePrefetcher(map, downloader, scope, StandardDownloadWorkCalculator(map))
    private var loadingTilesets: List<Tileset> = emptyList()

    // Fallback sequence for non-temporal sources, used when no sequence is given.
    private val defaultSequence = if (source is Temporal) null else TimeSequence(null, emptyList())

    val isLoading: Boolean
        get() = preloader.isLoading

    val isLoadingChanged: EventSource<Boolean>
        get() = preloader.isLoadingChanged()

    fun changeBlending(enabled: Boolean) {
        downloader.blendingEnabled = enabled
    }

    /** Displays [displayTileset] (nothing when null); returns whether the display changed. */
    fun bindDisplay(displayTileset: Tileset?): Boolean = bindDisplay(listOfNotNull(displayTileset))

    /** Displays the frames of [dataSequence]; returns whether the display changed. */
    fun bindDisplay(dataSequence: List<Tileset>): Boolean {
        if (layerIO.displayTilesets == dataSequence) return false
        layerIO.displayTilesets = dataSequence
        updateLayerLoading()
        return true
    }

    fun bindLoading(loadingTileset: Tileset?) = bindLoading(listOfNotNull(loadingTileset))

    fun bindLoading(dataSequence: List<Tileset>) {
        loadingTilesets = dataSequence
        preloader.downloadTilesets = dataSequence
        updateLayerLoading()
    }

    // The renderer may ask for tiles of the displayed tilesets as well as of the loading ones.
    private fun updateLayerLoading() {
        layerIO.loadingTilesets = (loadingTilesets + layerIO.displayTilesets).distinct()
    }

    fun changeSequence(sequence: TimeSequence?) {
        // A null sequence means the default: an empty sequence for non-temporal sources, null for
        // temporal ones.
        tileCache.sequence = sequence ?: defaultSequence
    }

    fun prefetch(tileset: Tileset?) = prefetch(listOfNotNull(tileset))

    fun prefetch(dataSequence: List<Tileset>) {
        prefetcher.downloadTilesets = dataSequence
    }

    fun retry() {
        preloader.retry()
    }

    fun destroy() {
        tileCache.destroy()
    }
}
