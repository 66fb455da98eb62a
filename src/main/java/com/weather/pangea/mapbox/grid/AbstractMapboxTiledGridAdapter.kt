/*
 * Base adapter that draws a tiled grid layer through a renderer layer, adding activation state,
 * blending and draping to the Mapbox pull adapter. A subclass builds its renderer and must call
 * finishInitialization at the end of its constructor; until then, accessing rendererLayer throws.
 * That call copies the layer's blending flag and subscribes to its changes and to the map's
 * draping requirement. Those subscriptions go into disposables, and dispose releases them before
 * it destroys the renderer on the render thread.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Endian
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridPullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererDraping
import com.weather.pangea.mapbox.internal.RendererLayer
import com.weather.pangea.mapbox.internal.RendererTileLayer
import com.weather.pangea.mapbox.renderer.RendererMapboxPullAdapter
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridStyle
import kotlin.coroutines.CoroutineContext

internal abstract class AbstractMapboxTiledGridAdapter<RendererLayerT, StyleT : GridStyle>(
    map: AbstractMapboxViewport,
    final override val layer: GridLayer<StyleT>,
    source: TiledGridSource,
    mapboxLayerId: String,
    mainCoroutineContext: CoroutineContext,
) : RendererMapboxPullAdapter<RendererLayerT, TiledGridSource>(
    map,
    source,
    mapboxLayerId,
    mainCoroutineContext,
    dataProcessor = dataProcessor
), GridPullAdapter<StyleT> where RendererLayerT : RendererLayer, RendererLayerT : RendererTileLayer, RendererLayerT : RendererDraping {

    /**
     * Changed only by activate and deactivate; it starts false.
     */
    final override var isActive: Boolean = false
        private set

    final override var mapboxStyle: Style? = null

    protected val disposables: CompositeDisposable = CompositeDisposable()

    private var _rendererLayer: RendererLayerT? = null

    /**
     * Throws both before finishInitialization and after dispose, since the backing field is null
     * in both cases.
     */
    final override val rendererLayer: RendererLayerT
        get() = _rendererLayer
            ?: throw IllegalStateException("Accessing renderer layer after disposing")

    final override fun activate() {
        isActive = true
    }

    final override fun deactivate() {
        isActive = false
    }

    override fun dispose() {
        // This makes repeated dispose calls a no-op, so the renderer is destroyed only once.
        if (isDisposed) {
            return
        }
        // Subscriptions end first, so no blending or draping callback can reach the renderer while
        // it is being torn down.
        disposables.dispose()
        super.dispose()
        // The bound reference captures the current renderer at this point, so setting the field to
        // null two lines later does not affect the destroy call queued for the render thread.
        map.runOnRenderThread(rendererLayer::destroy)
        layerNode.clear()
        _rendererLayer = null
    }

    /**
     * This must be called from the implementation at the end of its constructor to finish the adapter initialization.
     */
    protected fun finishInitialization(renderer: RendererLayerT) {
        _rendererLayer = renderer

        blendingEnabled = layer.blendingEnabled // Update initial value
        configureStandardLayerProperties()

        disposables += layer.blendingEnabledChanged.subscribe { isEnabled: Boolean ->
            blendingEnabled = isEnabled
        }

        // Each change to the draping requirement toggles draping and then asks for a repaint, so
        // the change appears without waiting for another redraw.
        disposables += map.drapingRequiredChanged.subscribe { isRequired: Boolean ->
            if (isRequired) {
                enableDraping()
            } else {
                disableDraping()
            }
            map.triggerRepaint()
        }
        // Only a true initial requirement is applied here; when it is false, the renderer keeps
        // whatever draping it was created with.
        if (map.isDrapingRequired) {
            enableDraping()
        }
    }

    private fun enableDraping() {
        rendererLayer.setDraping(true)
    }

    private fun disableDraping() {
        rendererLayer.setDraping(false)
    }

    companion object {

        // Tile data arrives big-endian, so it is byte-swapped on little-endian platforms.
        internal val dataProcessor: ((Buffer) -> Unit)? =
            if (platformEndianness != Endian.BIG) { { it.flipBytes() } } else null

    }
}
