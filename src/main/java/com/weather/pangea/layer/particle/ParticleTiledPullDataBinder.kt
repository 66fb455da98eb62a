/*
 * Resolves each requested time to a tileset by asking the source, then forwards bind, prefetch and
 * retry to the particle adapter. Activation and loading state come straight from the adapter.
 * Sequence changes are ignored because tilesets are looked up on every call.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.source.particle.ParticleSource
import kotlin.time.Instant

@ExperimentalPangeaApi
public class ParticleTiledPullDataBinder<
    SourceT : ParticleSource,
    TilesetT,
>(
    private val adapter: ParticleTiledPullAdapter<SourceT, TilesetT>,
    private val source: SourceT,
) : LayerDataBinder,
    Activatable by adapter {

    override val isLoadingChanged: EventSource<Boolean>
        get() = adapter.isLoadingChanged

    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?,
    ) {
        val displayTileset = displayTime?.findTileset()
        // Without preloading, the loading tileset is the displayed one, so loading state tracks
        // what is shown. While preloading with a later preloadTime, the two tilesets can differ. A
        // null time gives a null tileset.
        val preloadTileset = if (isPreloading) {
            preloadTime?.findTileset()
        } else {
            displayTileset
        }

        adapter.bind(displayTileset, preloadTileset)
    }

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
        val prefetchTileset = time?.findTileset()
        adapter.prefetch(prefetchTileset)
    }

    override fun changeSequence(sequence: TimeSequence?) {
        // We handle sequence change using [findTileset] via [bind] calls instead.
    }

    override fun retry() {
        adapter.retry()
    }

    /**
     * The cast to TilesetT is unchecked, so the source and adapter must use the same tileset type.
     */
    private fun Instant.findTileset(): TilesetT? {
        @Suppress("UNCHECKED_CAST")
        return source.findTileset(this) as TilesetT?
    }
}
