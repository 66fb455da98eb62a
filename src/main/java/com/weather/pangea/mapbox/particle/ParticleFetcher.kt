/*
 * Fetches grid tiles from two data sources and an optional style source for the tileset given to
 * fetch, and reports the combined Tiles through the callback. fetch computes covering tiles over
 * map zooms 0 to 25 and data tiles over the zoom range all sources share. It passes both to each
 * fetcher and calls updateValues only when the tileset, the fetched data or the coverage changed.
 * Each fetcher also calls updateValues as its results arrive, which republishes isLoading. Once
 * loading stops, and only when preload is off, updateValues tells the failure listener whether any
 * fetcher failed.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Tile
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.intersection
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridSource

class ParticleFetcher<TilesetT>(
    private val map: AbstractMapboxViewport,
    source1: TiledGridSource,
    source2: TiledGridSource,
    styleSource: TiledGridSource?,
    private val preload: Boolean,
    private val extractTilesets: (tileset: TilesetT) -> Triple<Tileset, Tileset, Tileset?>,
    private val callback: (tileset: TilesetT?, data: Tiles) -> Unit = { _, _ -> }
) : Activatable {
    private var active = false
    private var disposed = false
    private var tileset: TilesetT? = null
    // Gets the covering tiles paired with the tileset when a finished non-preload fetch has a
    // failure, or null when none failed; it does nothing until attachFailureListener replaces it.
    private var failureListener: (Any?) -> Unit = {}
    private var coveringTiles: Set<Tile> = emptySet()
    // Each fetcher's lambda reads the tileset field when it runs, so it reports the tileset that
    // fetch stored last.
    private val source1Fetcher: SourceGridTileFetcher =
        SourceGridTileFetcher(source1) { updateValues(tileset) }
    private val source2Fetcher: SourceGridTileFetcher =
        SourceGridTileFetcher(source2) { updateValues(tileset) }
    private val styleFetcher: GridTileFetcher =
        if (styleSource != null)
            SourceGridTileFetcher(styleSource) { updateValues(tileset) }
        else
            EmptyGridFetcher
    private val isLoadingSource: TriggerableEventSource<Boolean> = createEventSource()

    private var isLoading: Boolean by event(isLoadingSource, false)
    private val mapZoomRange = IntRange(0, 25)

    private fun computeZoomRange(
        source1: Tileset,
        source2: Tileset,
        styleSource: Tileset?
    ): IntRange? =
        if (styleSource != null)
            source1.zoomRange.intersection(source2.zoomRange)
                ?.intersection(styleSource.zoomRange)
        else
            source1.zoomRange.intersection(source2.zoomRange)

    private fun updateValues(tileset: TilesetT?) {
        isLoading =
            source1Fetcher.isLoading || source2Fetcher.isLoading || styleFetcher.isLoading
        callback.invoke(
            tileset,
            Tiles(
                coveringTiles,
                source1Fetcher.tiles,
                source2Fetcher.tiles,
                styleFetcher.tiles
            )
        )
        // Failures are reported only when all three fetchers are idle, so a partly loaded set
        // never reaches the listener.
        if (!isLoading && !preload) {
            failureListener.invoke(
                if (source1Fetcher.hasFailure || source2Fetcher.hasFailure || styleFetcher.hasFailure) {
                    coveringTiles to tileset
                } else {
                    null
                }
            )
        }
    }

    override val isActive: Boolean get() = active

    override val isDisposed: Boolean get() = disposed

    override fun activate() {
        active = true
        // Re-runs fetch for the stored tileset; a callback follows only if the data or coverage
        // changed.
        fetch(tileset, forceCallback = false)
    }

    internal fun attachFailureListener(listener: (Any?) -> Unit) {
        failureListener = listener
    }

    override fun deactivate() {
        active = false
        // Cancel any incoming
        source1Fetcher.cancel()
        source2Fetcher.cancel()
        styleFetcher.cancel()
        // Set directly instead of through updateValues, so deactivating sends no data callback.
        isLoading = false
    }

    override fun dispose() {
        // Cancel any incoming
        source1Fetcher.cancel()
        source2Fetcher.cancel()
        styleFetcher.cancel()
        // Ends the stream returned by isLoadingChanged once the fetchers are cancelled.
        isLoadingSource.complete()
        disposed = true
    }

    internal fun fetch(tileset: TilesetT?, forceCallback: Boolean) {
        // Fetch new data for the new tileset
        val oldCovering = coveringTiles
        // With forceCallback set, a call for the same tileset still reaches updateValues.
        val tilesetChanged = forceCallback || tileset != this.tileset
        this.tileset = tileset
        val tilesets = if (tileset != null) extractTilesets(tileset) else null
        val dataChanged: Boolean
        if (tilesets == null) {
            coveringTiles = emptySet()
            isLoading = false
            // Kotlin's infix or evaluates both sides, so every fetcher is cancelled even when an
            // earlier one already reported a change.
            val sourcesCancelled = source1Fetcher.cancel() or source2Fetcher.cancel()
            val styleCancelled = styleFetcher.cancel()
            dataChanged = sourcesCancelled or styleCancelled
        } else {
            val (source1, source2, style) = tilesets
            val zoomRange = computeZoomRange(source1, source2, style)
            if (zoomRange != null) {
                // Covering tiles span every map zoom, while data tiles are limited to zooms the
                // sources share; both use source1's tile size.
                coveringTiles = map.calculateTiles(mapZoomRange, source1.tileSize) { x, y, zoom, size ->
                    Tile(x, y, zoom, size)
                }.toSet()
                val dataCoveringTiles = map.calculateTiles(zoomRange, source1.tileSize) { x, y, zoom, size ->
                    Tile(x, y, zoom, size)
                }.toSet()
                val sourcesChanged =
                    source1Fetcher.fetch(source1, coveringTiles, dataCoveringTiles, preload) or
                            source2Fetcher.fetch(source2, coveringTiles, dataCoveringTiles, preload)
                val styleChanged = styleFetcher.fetch(style, coveringTiles, dataCoveringTiles, preload)
                dataChanged = sourcesChanged or styleChanged
            } else {
                coveringTiles = emptySet()
                isLoading = false
                val sourcesCancelled = source1Fetcher.cancel() or source2Fetcher.cancel()
                val styleCancelled = styleFetcher.cancel()
                dataChanged = sourcesCancelled or styleCancelled
            }
        }
        // Compares sets by content, so a recomputed but identical tile set counts as unchanged.
        val coveringTilesChanged = oldCovering != coveringTiles
        if (tilesetChanged || dataChanged || coveringTilesChanged) {
            updateValues(tileset)
        }
    }

    fun isLoadingChanged(): EventSource<Boolean> {
        return isLoadingSource
    }

    internal fun retry() {
        // All three fetchers are cleared, because or does not short-circuit. A refetch runs only
        // if at least one of them had something to clear.
        val changed = source1Fetcher.clearForRetry() or
                source2Fetcher.clearForRetry() or styleFetcher.clearForRetry()
        if (changed) {
            fetch(tileset, forceCallback = false)
        }
    }
}
