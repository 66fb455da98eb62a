/*
 * Connects a particle layer to Mapbox through a native wind renderer layer that is fed by a tile
 * downloader, a cache, a layer IO object, a preloader and a prefetcher, all sharing one
 * main-thread coroutine scope. A subclass drives it with bind and prefetch. bind hands the loading
 * tileset to the preloader and layer IO, and when the displayed tileset changes it either shows
 * the renderer (configuring zoom and bounds on the first show, setting the data time, starting a
 * repaint loop) or hides it. Style, opacity, fade and slot changes on the layer are subscribed at
 * construction and forwarded to the renderer. dispose releases those subscriptions, cancels the
 * scope and destroys the renderer on the render thread.
 */
package com.weather.pangea.mapbox.particle

import com.mapbox.maps.Style
import com.weather.pangea.core.Activatable
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.core.coroutines.ActivatableRunner
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.ParticleTiledPullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.mapboxZoomOffset
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.mapbox.renderer.DataTileLayerIO
import com.weather.pangea.mapbox.renderer.DataTilePrefetcher
import com.weather.pangea.mapbox.renderer.DataTilePreloader
import com.weather.pangea.mapbox.renderer.StandardDownloadWorkCalculator
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.IntLiteral
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.ParticleLineStyle
import com.weather.pangea.visual.ParticleSpriteStyle
import com.weather.pangea.visual.ParticleStyle
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Scales the alpha value by this factor and truncates it, so an alpha of 0.5 becomes 127.
 */
private const val MAX_COLOR_CHANNEL = 255

/**
 * Target frame period for particle animation loops.
 */
private val PERIOD_PER_FRAME = 16.toDuration(DurationUnit.MILLISECONDS)

/**
 * This class implements a renderer adapter for particle layers in a Mapbox environment.
 *
 * @property map The AbstractMapboxViewport instance representing the map structure.
 * @property layer The ParticleLayer instance representing the particle data layer.
 */
abstract class MapboxParticlePullAdapter<SourceT : ParticleSource, TilesetT>(
    final override val map: AbstractMapboxViewport,
    final override val layer: ParticleLayer<SourceT>,
    source: ParticleTiled,
    private val activatableRunner: ActivatableRunner = ActivatableRunner(layer.isActive)
) : MapboxAdapter, ParticleTiledPullAdapter<SourceT, TilesetT>, Activatable {

    // The lazy initializer is not synchronized, so it must first be read from a single thread.
    // Creating the node also stores it in customLayer, which lets later slot changes reach it. A
    // slot assigned before the first read is picked up here, through layerSlot.
    final override val layerNode: LayerNode by lazy(LazyThreadSafetyMode.NONE) {
        CustomLayer("${layer.id}_wind", rendererLayer, layerSlot).also {
            customLayer = it
        }
    }

    @get:UnspecifiedThread
    override val isDisposed: Boolean get() = activatableRunner.isDisposed

    @get:UnspecifiedThread
    override val isActive: Boolean get() = activatableRunner.isActive

    // SupervisorJob keeps one failing child, such as a download, from cancelling the repaint loop
    // or its siblings.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val tileCache = CacheManager()
    // One downloader and one cache are shared by the layer IO, the preloader and the prefetcher
    // below.
    val downloader = ParticleDataTileDownloader(source, tileCache, scope, map.backgroundContext)
    private val layerIO =
        DataTileLayerIO(map, downloader, tileCache, scope)
    private val preloader =
        DataTilePreloader(map, downloader, scope, StandardDownloadWorkCalculator(map, false))
    private val prefetcher =
        DataTilePrefetcher(map, downloader, scope, StandardDownloadWorkCalculator(map, false))
    // Must be declared before the init blocks and subscriptions that follow, because property
    // initializers run in order. It starts hidden with the layer's current opacity.
    private val rendererLayer = mapboxFactory.createWindLayer(layerIO).apply {
        hide()
        opacity = layer.effectiveOpacity.toFloat()
    }

    private val opacityDisposable = layer.effectiveOpacityChanged.subscribe(::onOpacityChanged)

    override var layerSlot: String?
        by PropertyDelegates.onChanged(null, ::onLayerSlotChanged)

    private var customLayer: CustomLayer? = null

    private val disposables = CompositeDisposable()

    // Applies the current style before styleDisposable subscribes, so later changes arrive only
    // through the subscription.
    init {
        configureStyle(layer.style)
    }

    private val styleDisposable = layer.styleChanged.subscribe {
        configureStyle(it)
    }

    init {
        rendererLayer.setFadeIn(layer.fadeIn)

        disposables.plusAssign(
            layer.fadeInChanged.subscribe(::onFadeInChanged)
        )

        rendererLayer.setFadeOut(layer.fadeOut)

        disposables.plusAssign(
            layer.fadeOutChanged.subscribe(::onFadeOutChanged)
        )
    }

    // Holds the single repaint loop while something is shown; it is null while hidden.
    private var simulationJob: Job? = null

    /**
     * Tracks whether the renderer wind layer still needs its zoom and bounds configuration.
     *
     * This flag is cleared when the first tileset is shown, so the configuration is only applied once.
     */
    private var needToConfigure = true

    final override var mapboxStyle: Style? = null

    final override val isLoadingChanged: EventSource<Boolean>
        get() = preloader.isLoadingChanged()

    override fun attachFailureListener(listener: (Any?) -> Unit) {
        preloader.attachFailureListener(listener)
    }

    /**
     * Binds the tileset to display and the tileset to load.
     */
    fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
        // A null tileset becomes an empty list, which clears that role.
        val loading = listOfNotNull(loadingTileset)
        val displaying = listOfNotNull(displayTileset)

        preloader.downloadTilesets = loading
        layerIO.loadingTilesets = loading

        // Loading targets are always updated, but show and hide run only when the displayed set
        // changes. For example, bind(A, B) followed by bind(A, C) switches loading to C without
        // showing A again.
        if (layerIO.displayTilesets == displaying) {
            return
        }

        layerIO.displayTilesets = displaying

        if (displayTileset == null) {
            hide()
        } else {
            show(displayTileset)
        }
    }

    /**
     * Prefetches the specified tileset.
     */
    fun prefetch(tileset: Tileset?) {
        prefetcher.downloadTilesets = listOfNotNull(tileset)
    }

    override fun retry() {
        preloader.retry()
    }

    @UnspecifiedThread
    override fun activate() {
        activatableRunner.activate()
    }

    @UnspecifiedThread
    override fun deactivate() {
        activatableRunner.deactivate()
    }

    override fun dispose() {
        // isDisposed comes from activatableRunner, which is disposed below, so a second call
        // returns here.
        if (isDisposed) {
            return
        }

        styleDisposable.dispose()
        opacityDisposable.dispose()
        disposables.dispose()
        activatableRunner.dispose()
        // Cancelling the scope also ends the repaint loop and any coroutines the helpers launched
        // in it.
        scope.cancel()
        // The renderer is destroyed on the render thread, not the caller's.
        map.runOnRenderThread(rendererLayer::destroy)
    }

    private fun configure(tileset: Tileset) {
        if (needToConfigure) {
            needToConfigure = false
            rendererLayer.zoomOffset = tileset.mapboxZoomOffset
            // The tileset's integer zoom bounds are passed as doubles, so a range of 0..12 becomes
            // 0.0 and 12.0.
            rendererLayer.changeZoomRange(tileset.zoomRange.first.toDouble(), tileset.zoomRange.last.toDouble())
            rendererLayer.changeBoundingBox(
                tileset.maximumBounds.west,
                tileset.maximumBounds.south,
                tileset.maximumBounds.east,
                tileset.maximumBounds.north,
            )
        }
    }

    private fun show(tileset: Tileset) {
        configure(tileset)

        // The data time is refreshed on every show, even when configure has nothing left to do.
        rendererLayer.timeMs = tileset.dataTime
        rendererLayer.show()

        // Only one loop is started. It requests a repaint every 16 ms, about 60 frames per second,
        // until hide or scope cancellation stops it.
        if (simulationJob == null) {
            simulationJob = scope.launch {
                while (true) {
                    map.triggerRepaint()
                    delay(PERIOD_PER_FRAME)
                }
            }
        }
    }

    private fun hide() {
        // Stops the loop first, then issues one last repaint so the map draws the hidden state.
        simulationJob?.cancel()
        simulationJob = null

        rendererLayer.hide()
        map.triggerRepaint()
    }

    private fun configureStyle(style: ParticleStyle) {
        // A style may be a line style, a sprite style, both or neither. Lines are handled first so
        // the sprite step knows whether lines are on.
        val lineStyle = style as? ParticleLineStyle
        configureStyle(lineStyle)

        val spriteStyle = style as? ParticleSpriteStyle
        configureStyle(spriteStyle, lineStyle != null)
    }

    private fun configureStyle(style: ParticleLineStyle?) {
        if (style == null) {
            rendererLayer.hideLines()
            return
        }

        rendererLayer.showLines()

        // Only Palette and ColorLiteral are matched. Any other color kind leaves the previous
        // color settings in place.
        when (val color = style.color) {
            is Palette -> {
                rendererLayer.configurePalette(color)
                rendererLayer.useColor(false)
            }

            is ColorLiteral -> {
                val argb = color.value

                rendererLayer.useColor(true)
                rendererLayer.setColor(
                    argb.r,
                    argb.g,
                    argb.b,
                    (argb.a * MAX_COLOR_CHANNEL).toInt()
                )
            }
        }

        rendererLayer.tailLength = style.length.toFloat()
    }

    private fun configureStyle(style: ParticleSpriteStyle?, linesEnabled: Boolean) {
        if (style != null && style.images.isNotEmpty()) {
            // Without lines, sprites are drawn in solid-color mode. With lines, the color mode set
            // by the line step is kept.
            if (!linesEnabled) {
                rendererLayer.useColor(true)
            }

            // A non-literal image index falls back to the first image.
            val index = when (val calculatedIndex = style.imageIndex) {
                is IntLiteral -> calculatedIndex.value
                else -> 0
            }

            // The sprite is looked up by name among the map's images. If no image is registered
            // under that name, sprites are hidden instead.
            val image = map.images[style.images[index]]

            if (image == null) {
                rendererLayer.hideSprites()
            } else {
                rendererLayer.showSprites()
                rendererLayer.setSprite(image.bitmap)
            }
        } else {
            rendererLayer.hideSprites()
        }
    }

    private fun onOpacityChanged(opacity: Double) {
        rendererLayer.opacity = opacity.toFloat()
    }

    private fun onLayerSlotChanged(slot: String?) {
        customLayer?.slot = slot
    }

    // Passes the possibly null range straight to the renderer, then repaints so the change shows
    // without waiting for the loop.
    private fun onFadeInChanged(fadeIn: Maybe<DoubleRange?>) {
        rendererLayer.setFadeIn(fadeIn.value)
        map.triggerRepaint()
    }

    private fun onFadeOutChanged(fadeOut: Maybe<DoubleRange?>) {
        // Mirrors onFadeInChanged for the fade-out range.
        rendererLayer.setFadeOut(fadeOut.value)
        map.triggerRepaint()
    }
}
