/*
 * Renders a particle layer on a Mapbox map through a custom layer whose delegate draws the
 * particles, while two fetchers load tile data: one for what is shown and one for prefetching.
 * Construction builds the renderer, custom layer, display and fetchers, then subscribes the
 * renderer to layer and map property changes, keeping every subscription and both fetchers in one
 * composite disposable. Each bind updates bounds, starts a fetch whose results reach the display
 * through a callback, and starts or stops a repaint loop depending on whether a display tileset is
 * present. Disposal releases the subscriptions and cancels the coroutine scope, which ends the
 * repaint loop and pending prefetch work.
 */
package com.weather.pangea.mapbox.particle

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.data.DataTile
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import com.weather.pangea.layer.particle.SpeedDirectionTiledParticlePullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Adapter for [ParticleLayer] which is displayed through a [CustomLayer]. */
internal class ExperimentalParticleAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: ParticleLayer<SpeedDirectionParticleSource>,
    source: SpeedDirectionParticleSource
) : SpeedDirectionTiledParticlePullAdapter, MapboxAdapter {
    /**
     * Each newly assigned slot is forwarded to the custom layer, which takes this property's
     * current value as its starting slot in init.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) {
        customLayer.slot = it
    }

    override val layerNode: LayerGroup
    override var mapboxStyle: Style? = null

    /**
     * Active and loading state come only from the main fetcher; prefetching does not affect them.
     */
    override val isActive get() = fetcher.isActive
    override val isLoadingChanged get() = fetcher.isLoadingChanged
    override val isDisposed get() = disposables.isDisposed

    // Disposed by dispose method of this class
    private val disposables = CompositeDisposable()

    // Disposed by dispose method of this class
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val host: ParticleCustomLayer
    private val customLayer: CustomLayer
    private val display: ParticleDisplay
    private val fetcher: ParticleFetcher
    private val prefetcher: ParticleFetcher

    private var simulationJob: Job? = null
    private var prefetchActivateJob: Job? = null

    /**
     * The tileset from the latest bind, compared to detect source changes and read later by the
     * fetcher's display callback.
     */
    private var displayTileset: SpeedDirectionParticleTileset? = null

    override fun activate() {
        fetcher.activate()
        // Prefetcher activation runs as a job so that deactivate can cancel it if it has not
        // finished.
        prefetchActivateJob = scope.launch { prefetcher.activate() }
    }

    override fun deactivate() {
        // Cancelling first stops a pending activation from running after the prefetcher has been
        // deactivated.
        prefetchActivateJob?.cancel()
        prefetchActivateJob = null
        fetcher.deactivate()
        prefetcher.deactivate()
    }

    override fun dispose() {
        disposables.dispose()
        scope.cancel()
    }

    override fun bind(
        displayTileset: SpeedDirectionParticleTileset?,
        loadingTileset: SpeedDirectionParticleTileset?
    ) {
        // Equality comparison, so a change to or from null also counts as a source change and
        // makes the fetch invalidate its previous data.
        val sourceChanged = displayTileset != this.displayTileset
        this.displayTileset = displayTileset

        host.changeBounds(map.bounds)
        // Data is fetched for the loading tileset, while visibility depends only on the display
        // tileset.
        fetcher.fetch(loadingTileset, sourceChanged)

        if (displayTileset != null) {
            host.changeTileSize(displayTileset.speedTileset.tileSize)
            show()
        } else {
            hide()
        }
    }

    override fun prefetch(tileset: SpeedDirectionParticleTileset?) {
        scope.launch {
            prefetcher.fetch(tileset, invalidate = false)
        }
    }

    override fun retry() {
        fetcher.retry()
    }

    override fun attachFailureListener(listener: (Any) -> Unit) {
        fetcher.attachFailureListener(listener)
    }

    private fun show() {
        // The null check keeps repeated binds from starting more than one repaint loop.
        if (simulationJob == null) {
            simulationJob = scope.launch {
                // The loop ends only by cancellation, in hide or with the scope; a 16 ms delay
                // gives about 1000/16 ≈ 62 repaints per second.
                while (true) {
                    map.triggerRepaint()
                    delay(16L)
                }
            }
        }
    }

    private fun hide() {
        simulationJob?.cancel()
        simulationJob = null
        // One last repaint so the map redraws once after the loop stops.
        map.triggerRepaint()
    }

    data class TileGroup(
        internal val coveringTiles: Set<DataTile<FloatArray>> = emptySet(),
        internal val availableTiles: Set<DataTile<FloatArray>> = emptySet()
    )

    data class Tiles(
        internal val coveringTiles: Set<Tile> = emptySet(),
        internal val speedTiles: TileGroup = TileGroup(),
        internal val directionTile: TileGroup = TileGroup(),
        internal val styleTiles: TileGroup = TileGroup()
    )

    init {
        host = ParticleCustomLayer(
            style = layer.style,
            movement = layer.movement as SpeedDirectionMovement,
            speedUnits = source.speedUnits,
            directionUnits = source.directionUnits,
            opacitySettings = OpacitySettings(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut),
            particleCount = layer.particleCount,
            projection = map.projection
        )

        customLayer = CustomLayer(
            id = "${layer.id}_particles",
            delegate = host,
            slot = layerSlot
        )

        layerNode = LayerGroup()
        layerNode.addChild(customLayer)

        display = ParticleDisplay(host)

        fetcher = ParticleFetcher(
            map = map,
            source = layer.source,
            isPrefetch = false,
            override = true,
            display = { old, current ->
                display.show(this.displayTileset, old, current)
            }
        )

        /**
         * No display callback is given, so prefetched data is loaded without being shown.
         */
        prefetcher = ParticleFetcher(
            map = map,
            source = layer.source,
            isPrefetch = true,
            override = true
        )

        disposables += fetcher
        disposables += prefetcher

        disposables += layer.styleChanged subscribe host::changeStyle
        disposables += layer.movementChanged subscribe { host.changeMovement(it as SpeedDirectionMovement) }
        disposables += layer.effectiveOpacityChanged subscribe host::changeOpacity
        /**
         * Fade settings can be null, so these use nullableSubscribe.
         */
        disposables += layer.fadeInChanged nullableSubscribe host::changeFadeIn
        disposables += layer.fadeOutChanged nullableSubscribe host::changeFadeOut
        disposables += layer.particleCountChanged subscribe host::changeParticleCount
        disposables += map.projectionChanged subscribe host::changeProjection
    }
}
