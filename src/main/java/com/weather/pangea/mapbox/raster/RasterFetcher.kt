/*
 * Turns the map's covering tiles for a tileset into a raster source fetch, and reports the tiles
 * through the callback and the loading event. Work happens only while active: activate fetches the
 * last tileset again, and deactivate and dispose drop the held progress. Each fetch replaces the
 * held progress, and the setter disposes the one it replaces. When a fetch is no longer pending,
 * the failure listener gets the fetch token if any tiles failed, or null. retry fetches again only
 * when the last progress had failures.
 */
package com.weather.pangea.mapbox.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.raster.RasterFetchOptions
import com.weather.pangea.source.raster.RasterSource

/**
 * Fetches data for the source for the tiles covering the current camera view.
 *
 * Should be created but do nothing until activated.
 */
class RasterFetcher(
    private val map: AbstractMapboxViewport,
    private val source: RasterSource,
    private val preload: Boolean,
    private var blend: Boolean,
    private val callback: (Tileset?, List<DataTile<Bitmap>>) -> Unit = { _, _ -> }
) : Activatable {
    private var active = false
    private var disposed = false
    private var failureListener: (Any?) -> Unit = {}
    private val isLoadingSource = createEventSource<Boolean>()
    fun isLoadingChanged(): EventSource<Boolean> = isLoadingSource

    private var isLoading: Boolean by event(isLoadingSource, false)
    private var tileset: Tileset? = null
    // The setter disposes the old progress only when a different object is assigned, so assigning
    // the same progress again keeps it alive.
    private var progress: FetchProgress<List<DataTile<Bitmap>>>? = null
        set(value) {
            if (value != field) {
                field?.dispose()
                field = value
            }
        }

    override fun activate() {
        active = true
        fetch(tileset, false)
    }

    /**
     * Called by owner to attach itself as the failure listener. The listener is invoked once loading has
     * finished, with the token of the fetch if any tiles failed, or null otherwise.
     */
    internal fun attachFailureListener(f: (Any?) -> Unit) {
        failureListener = f
    }

    internal fun changeBlend(blend: Boolean) {
        this.blend = blend
        fetch(tileset, false)
    }

    override fun deactivate() {
        active = false
        // Clearing progress disposes the current fetch, but the tileset is kept so that activate
        // can fetch it again.
        progress = null
        isLoading = false
    }

    override fun dispose() {
        progress = null
        isLoadingSource.complete()
        disposed = true
    }

    internal fun fetch(tileset: Tileset?, forceCallback: Boolean) {
        val oldTileset = this.tileset
        // Captured before fetching so the final check can tell whether the tileset or the progress
        // changed.
        val oldProgress = progress

        this.tileset = tileset

        if (tileset != null && isActive) {
            val mapTiles = map.coveringTiles(tileset.tileSize.width.toInt(), tileset.zoomRange.first, tileset.zoomRange.last, true)
            val tileScheme = tileset.tileScheme

            // In TMS at zoom 2 there are 4 rows, so map row 0 becomes row 3 and map row 3 becomes
            // row 0.
            val requestedTiles = mapTiles.map { mapTile ->
                // TMS numbers rows from the bottom, so flip the y coordinate
                val y = if (tileScheme == TileScheme.TMS) (1 shl mapTile.z.toInt()) - mapTile.y - 1 else mapTile.y
                DataTile<Bitmap>(mapTile.x, y, mapTile.z.toInt(), tileset.tileSize, tileset.time, scheme = tileset.tileScheme)
            }

            // The old progress token goes into the options. The returned progress, when not null,
            // becomes the held one and may already be finished, so the failure listener is also
            // checked there.
            source.fetch(requestedTiles, RasterFetchOptions(blend, preload, progress?.token))
            { callbackBundle ->
                isLoading = callbackBundle.isPending
                callback(this.tileset, callbackBundle.result)

                if (!isLoading) {
                    failureListener(if (callbackBundle.failed > 0) callbackBundle.token else null)
                }
            }?.let {
                progress = it
                isLoading = it.isPending

                if (!isLoading) {
                    failureListener(if (it.failed > 0) it.token else null)
                }
            }
        } else {
            progress = null
            isLoading = false
        }

        // With no progress, for example when inactive or when the tileset is null, the callback
        // receives an empty list.
        if (forceCallback || this.tileset != oldTileset || progress != oldProgress) {
            callback(tileset, progress?.result ?: emptyList())
        }
    }

    override val isActive: Boolean get() = active
    override val isDisposed: Boolean get() = disposed

    internal fun retry() {
        progress?.let {
            // Clearing progress first disposes the failed fetch, so the new fetch passes no old
            // token.
            if (it.failed > 0) {
                progress = null
                fetch(tileset, false)
            }
        }
    }
}
