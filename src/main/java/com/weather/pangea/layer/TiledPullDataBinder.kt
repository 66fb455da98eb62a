package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import kotlin.time.Instant

/**
 * Resolves the display and preload times to tilesets of a [Tiled] source and hands them
 * to a [PullAdapter], which also provides this binder's activation and disposal state.
 *
 * @param adapter a [PullAdapter] for this binder to utilize.
 * @param source the source the tilesets are resolved from.
 */
@ExperimentalPangeaApi
class TiledPullDataBinder(
    private val adapter: PullAdapter,
    private val source: Tiled,
) : Activatable by (adapter), LayerDataBinder {

    /**
     * Secondary sequences are left to the LayerDataBinder default and are never passed to the
     * adapter.
     */
    override fun changeSecondarySequence(sequence: TimeSequence?) {
        super<LayerDataBinder>.changeSecondarySequence(sequence)
    }

    override fun changeSequence(sequence: TimeSequence?) {
        adapter.changeSequence(sequence)
    }

    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?,
    ) {
        // A null display time, or one with no tileset, still reaches the adapter as a null
        // tileset.
        val layerTiles: Tileset? = displayTime?.let { source.findTileset(it) }
        // When not preloading, the displayed tileset is also the one to load, so the adapter gets
        // the same tileset twice. The tween end times are not used.
        val mapTiles: Tileset? = if (isPreloading) {
            preloadTime?.let { source.findTileset(it) }
        } else {
            layerTiles
        }
        adapter.bind(layerTiles, mapTiles)
    }

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
        // Only the start time's tileset is prefetched; the tween end time is ignored.
        adapter.prefetch(time?.let { source.findTileset(it) })
    }

    override fun updateTween() {
        super<LayerDataBinder>.updateTween()
    }

    override val isLoadingChanged: EventSource<Boolean>
        get() = adapter.isLoadingChanged

    @get:UnspecifiedThread
    override val isDisposed: Boolean
        get() = adapter.isDisposed

    override fun retry() {
        adapter.retry()
    }

    @UnspecifiedThread
    override fun dispose() {
        adapter.dispose()
    }
}
