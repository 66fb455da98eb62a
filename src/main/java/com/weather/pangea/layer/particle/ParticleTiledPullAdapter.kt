package com.weather.pangea.layer.particle

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.source.particle.ParticleSource

/**
 * Adapter for particle rendering with a tiled data source.
 *
 * @suppress for internal use only.
 */
@InternalPangeaApi
public interface ParticleTiledPullAdapter<
    SourceT : ParticleSource, TilesetT
> : ParticleAdapter<SourceT>,
    Activatable {

    /**
     * Whether the adapter is currently loading any data to display.
     *
     * This event should be false initially and when loading is complete, and true during loading.
     */
    public val isLoadingChanged: EventSource<Boolean>

    /**
     * Binds the displayed tileset and loading tileset to the adapter.
     *
     * The displayTileset is the tileset that should be given to the shader, and the loadingTileset
     * is the tileset that fetching or preloading is currently in progress for.
     * If the layer is currently preloading, these values may be different. The layer should just
     * keep the currently bound tilesets if either of these are null.
     *
     * [isLoadingChanged] will call to indicate whether we're waiting on the [loadingTileset] to be
     * ready.
     */
    public fun bind(
        displayTileset: TilesetT?,
        loadingTileset: TilesetT?,
    )

    // Requests a tileset ahead of display without binding it. The binder passes null when the time
    // is null or no tileset matches that time, so implementations must accept a null tileset here.
    public fun prefetch(tileset: TilesetT?)

    /**
     * Called in cases where a preload previously failed due to underlying issues.
     *
     * This give us an indication that we should try preloading again rather than giving up.
     */
    public fun retry()
}
