/*
 * Tracks the progress of one fetch by counting its tile requests, where a null entry stands for a
 * tile served from cache and counts as both cached and completed. Disposing cancels each non-null
 * request, then disposes the extra cleanup.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

class LoadingDataTileCacheProgress<ResultT : Any>(
    private val tileRequests: List<LoadingDataTileCache.TileRequest?>,
    override val token: Any,
    override var result: ResultT,
    override val dataTime: DataTime?,
    private val extraCleanup: Disposable = EmptyDisposable
) : FetchProgress<ResultT>, Disposable {
    private val delegate = SimpleDisposable {
        tileRequests.forEach { it?.cancel() }
        extraCleanup.dispose()
    }
    /**
     * Cached and requested are fixed at construction, while the other counts re-read request
     * states on each access; for example, [null, loaded, loading] gives completed 2 and pending 1.
     */
    override val cached = tileRequests.count { it == null }
    override val requested = tileRequests.size
    override val completed: Int get() = tileRequests.count { it == null || it.isComplete }
    override val pending: Int get() = tileRequests.count { it != null && it.isPending }
    override val failed: Int get() = tileRequests.count { it != null && it.isFailed }
    /**
     * Captured once, when the progress object is built.
     */
    override val fetchTime: Instant = currentTime

    @UnspecifiedThread
    override val isDisposed: Boolean get() = delegate.isDisposed
    @UnspecifiedThread
    override fun dispose() = delegate.dispose()

    override fun toString(): String =
        "LoadingDataTileCacheProgress(completed=$completed, cached=$cached, requested=$requested, pending=$pending, failed=$failed)"
}
