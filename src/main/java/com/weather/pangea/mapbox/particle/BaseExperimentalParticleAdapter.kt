/*
 * Connects a particle layer to a Mapbox map through a custom render layer. Changes to the layer's
 * style, movement, opacity, fades and particle count, and map projection and image events, are
 * forwarded to the host renderer. Two fetchers load grid tiles: one loads the bound tileset and
 * hands results to the display, and the other preloads tiles requested through prefetch. bind
 * chooses what is shown and starts or stops a coroutine that requests a map repaint about every 16
 * ms. dispose releases the subscriptions, both fetchers and every coroutine in the scope.
 */
package com.weather.pangea.mapbox.particle

import android.graphics.Bitmap
import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.ParticleMovement
import com.weather.pangea.layer.particle.ParticleTiledPullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.visual.ParticleSpriteStyle
import com.weather.pangea.visual.ParticleStyle
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * About 1/60 of a second, so the repaint loop asks for roughly 60 frames per second.
 */
private val PERIOD_PER_FRAME = 16.milliseconds

abstract class BaseExperimentalParticleAdapter<
    MovementT,
    SourceT : ParticleSource,
    TilesetT : Any?
>(
    map: AbstractMapboxViewport,
    layer: ParticleLayer<SourceT>,
    private val host: ParticleCustomLayer<MovementT, *>,
    source1: TiledGridSource,
    source2: TiledGridSource,
    styleSource: TiledGridSource?,
    extractTilesets: (TilesetT) -> Triple<Tileset, Tileset, Tileset?>,
    private val primaryTileSize: (TilesetT) -> Size,
    convertMovement: (ParticleMovement<SourceT>) -> MovementT
) :
    ParticleTiledPullAdapter<SourceT, TilesetT>,
    MapboxAdapter {

    private val disposables = CompositeDisposable()
    /**
     * Main.immediate runs launched work at once when already on the main thread. SupervisorJob
     * keeps one failing child from cancelling its siblings, such as the repaint loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var simulationJob: Job? = null
    /**
     * Only later assignments reach the custom layer through this callback. The initial null is
     * passed to the CustomLayer constructor below.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { customLayer.slot = it }
    private val customLayer = CustomLayer("${layer.id}_particles", host, layerSlot)
    override val layerNode = LayerGroup().apply { addChild(customLayer) }

    private val display =
        ParticleDisplay<TilesetT>(
            host
        )
    /**
     * The callback reads displayTileset when results arrive. Results are therefore shown against
     * whatever tileset bind last stored, not the one current when the fetch began.
     */
    private val fetcher =
        ParticleFetcher(
            map,
            source1,
            source2,
            styleSource,
            preload = false,
            extractTilesets
        ) { activated, divided -> display.show(displayTileset, activated, divided) }
    private var displayTileset: TilesetT? = null
    /**
     * Preloads tiles and passes no display callback, so nothing it loads is shown by this adapter
     * directly.
     */
    private val prefetcher =
        ParticleFetcher(map, source1, source2, styleSource, preload = true, extractTilesets)
    private var prefetchActivateJob: Job? = null
    override var mapboxStyle: Style? = null

    final override val map = map

    final override val layer = layer

    init {
        disposables += fetcher
        disposables += prefetcher
        // Sprite bitmaps are resolved from the map's images on each style change. Ids with no
        // image become null entries.
        disposables += layer.styleChanged.subscribe { host.changeStyle(it, spriteImages = lookupSpriteImages(it)) }
        disposables += layer.movementChanged.subscribe { host.changeMovement(convertMovement(it)) }
        disposables += layer.effectiveOpacityChanged.subscribe(host::changeOpacity)
        disposables += layer.fadeInChanged.subscribe { host.changeFadeIn(it.value) }
        disposables += layer.fadeOutChanged.subscribe { host.changeFadeOut(it.value) }
        disposables += layer.particleCountChanged.subscribe(host::changeParticleCount)
        disposables += map.projectionChanged.subscribe(host::changeProjection)
        // Images can be added after the style is set. The sprite list is resent only when an added
        // key is named by the current sprite style. For example, style images [a, b] with {c}
        // added trigger nothing.
        disposables += map.images.added.subscribe {
            val particleStyle = this.layer.style as? ParticleSpriteStyle
            val spriteImageIds = (particleStyle?.images ?: emptyList()).toSet()
            if (it.any { added -> spriteImageIds.contains(added.key) }) {
                host.changeSpriteImages(lookupSpriteImages(this.layer.style))
            }
        }
    }

    /**
     * Cancels the repaint loop and requests one final repaint.
     */
    private fun hide() {
        simulationJob?.cancel()
        simulationJob = null
        this.map.triggerRepaint()
    }

    private fun lookupSpriteImages(style: ParticleStyle): List<Bitmap?> =
        (style as? ParticleSpriteStyle)?.images?.map { map.images[it]?.bitmap } ?: emptyList()

    private fun show() {
        // The null check keeps repeated bind calls from starting a second repaint loop.
        if (simulationJob == null) {
            // Keep the map repainting every frame while particles are shown.
            simulationJob = scope.launch {
                while (true) {
                    map.triggerRepaint()
                    delay(PERIOD_PER_FRAME)
                }
            }
        }
    }

    override val isActive: Boolean
        get() = fetcher.isActive

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    override val isLoadingChanged: EventSource<Boolean>
        get() = fetcher.isLoadingChanged()

    override fun activate() {
        fetcher.activate()
        // The job is kept so that deactivate can cancel the prefetcher activation if it is still
        // pending.
        prefetchActivateJob = scope.launch {
            prefetcher.activate()
        }
    }

    override fun attachFailureListener(listener: (Any?) -> Unit) {
        fetcher.attachFailureListener(listener)
    }

    override fun bind(
        displayTileset: TilesetT?,
        loadingTileset: TilesetT?
    ) {
        // The comparison must happen before the field is overwritten. Binding the same tileset
        // twice passes false the second time.
        val bindingStartedForNewDisplayTileset = (displayTileset != this.displayTileset)
        this.displayTileset = displayTileset
        host.changeBounds(map.bounds)
        fetcher.fetch(loadingTileset, bindingStartedForNewDisplayTileset)
        // A null display tileset stops the repaint loop. Otherwise the tile size is taken from
        // primaryTileSize and the loop is started.
        if (displayTileset != null) {
            host.changeTileSize(primaryTileSize(displayTileset))
            show()
        } else {
            hide()
        }
    }

    override fun deactivate() {
        prefetchActivateJob?.cancel()
        prefetchActivateJob = null
        fetcher.deactivate()
        prefetcher.deactivate()
    }

    override fun dispose() {
        disposables.dispose()
        // Cancelling the scope ends the repaint loop and any pending prefetch or activation
        // coroutines.
        scope.cancel()
    }

    /**
     * Each call launches an untracked coroutine, and the new-display-tileset flag is always false
     * here.
     */
    override fun prefetch(tileset: TilesetT?) {
        scope.launch {
            prefetcher.fetch(tileset, false)
        }
    }

    override fun retry() {
        fetcher.retry()
    }
}
