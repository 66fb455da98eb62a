package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.Job

/**
 * Manages work state for downloading all tiles
 */
abstract class DataTileFetcher(
    val map: AbstractMapboxViewport,
    private val calculator: DownloadWorkCalculator)
{
    var currentJob: Job? = null
    private var currentWork: Set<DownloadWork> = emptySet()

    internal var downloadTilesets: List<Tileset> = emptyList()
        set(value) {
            field = value
            // Every assignment recalculates the work, even when the list is unchanged.
            download()
        }

    private fun download() {
        val work = downloadTilesets.mapTo(mutableSetOf()) { calculator.calculateWork(it) }

        // Set equality skips a download when the calculated work is the same as last time.
        if (work != currentWork) {
            currentWork = work
            download(work.asSequence().flatMap { it.tiles })
        }
    }

    internal fun retry() {
        // Clearing currentWork makes the comparison fail, so identical work is downloaded again.
        currentWork = emptySet()
        download()
    }

    /**
     * To be implemented by various fetchers to get rid of unwanted tiles and fetch new ones.
     */
    abstract fun download(work: Sequence<DataTile<*>>)
}
