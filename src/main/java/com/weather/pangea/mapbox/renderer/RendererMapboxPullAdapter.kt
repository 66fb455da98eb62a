/*
 * Drives a renderer tile layer, wrapped in a Mapbox custom layer, from the display and loading
 * tilesets it is given. bind hands the loading tileset to the RendererDataBinder and the display
 * tileset to bindDisplay. bindDisplay shows or hides the renderer layer only when the binder
 * reports a change or an update is forced. Showing reapplies zoom range and bounds only when they
 * differ from the last applied tileset, then sets the layer time and requests a repaint.
 * Subclasses supply rendererLayer; dispose ends the subscriptions, the shared coroutine scope and
 * the binder.
 */
package com.weather.pangea.mapbox.renderer

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.mapboxZoomOffset
import com.weather.pangea.mapbox.internal.RendererLayer
import com.weather.pangea.mapbox.internal.RendererTileLayer
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

abstract class RendererMapboxPullAdapter<RendererLayerT, SourceT>(
    final override val map: AbstractMapboxViewport,
    source: SourceT,
    private val mapboxLayerId: String,
    mainCoroutineContext: CoroutineContext,
    dataProcessor: ((Buffer) -> Unit)? = null
) : MapboxAdapter, PullAdapter where RendererLayerT : RendererLayer, RendererLayerT : RendererTileLayer, SourceT : Source, SourceT : Tiled {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; cancelling this
     * scope in dispose is what makes isDisposed true.
     */
    val scope =
        CoroutineScope(mainCoroutineContext + SupervisorJob())

    /**
     * Null until the first configure, so the first shown tileset always reaches reconfigureLayer.
     */
    private var previousTileSet: Tileset? = null

    /**
     * Before layerNode is first read, customLayer is null and the slot is only applied when the
     * CustomLayer is built.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged<String?>(null) {
        customLayer?.slot = it
    }

    /**
     * Built on first access without locking, and it reads rendererLayer, so a subclass must have
     * that ready by then.
     */
    override val layerNode: LayerGroup by lazy(LazyThreadSafetyMode.NONE) {
        LayerGroup().also { group ->
            CustomLayer(mapboxLayerId, rendererLayer, layerSlot).also {
                group.addChild(it)
                customLayer = it
            }
        }
    }

    private var customLayer: CustomLayer? = null

    private val disposables = CompositeDisposable()
    /**
     * Shares this adapter's scope, so the binder's coroutines are cancelled along with it.
     */
    val dataBinder = RendererDataBinder(map, source,dataProcessor,scope)

    var blendingEnabled: Boolean by PropertyDelegates.onChanged(true) {
        onBlendingChanged(it)
    }

    /**
     * Keeps binder blending and renderer placeholders in step; overrides should call super to
     * preserve that.
     */
    open fun onBlendingChanged(it: Boolean) {
        dataBinder.changeBlending(it)
        rendererLayer.placeholdersEnabled = it
    }

    private fun hide() {
        rendererLayer.hide()

        map.triggerRepaint()
    }

    abstract val rendererLayer: RendererLayerT

    private fun show(tileset: Tileset) {
        // Zoom range and bounds are applied before the layer is revealed, so it first draws with
        // this tileset's extent.
        configure(tileset)

        val dataTime = tileset.dataTime
        rendererLayer.timeMs = dataTime
        rendererLayer.show()

        map.triggerRepaint()
    }

    override fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
        dataBinder.bindLoading(loadingTileset)
        bindDisplay(displayTileset)
    }

    fun bindDisplay(displayTileset: Tileset?, forceUpdate: Boolean = false) {
        // The binder decides whether the display changed; forceUpdate reruns show or hide even
        // when it did not.
        if (dataBinder.bindDisplay(displayTileset) || forceUpdate) {
            if (displayTileset == null) {
                hide()
            } else {
                show(displayTileset)
            }
        }
    }

    override fun changeSequence(sequence: TimeSequence?) = dataBinder.changeSequence(sequence)

    override fun dispose() {
        // Subscriptions end first so opacity and fade events stop requesting repaints before the
        // scope and binder go away.
        disposables.dispose()
        scope.cancel()
        dataBinder.destroy()
    }

    override val isDisposed: Boolean
        get() = !scope.isActive

    override val isLoadingChanged: EventSource<Boolean>
        get() = dataBinder.isLoadingChanged

    override fun prefetch(tileset: Tileset?) = dataBinder.prefetch(tileset)

    override fun retry() = dataBinder.retry()

    /**
     * Copies the current values, then subscribes for later changes; each call adds another set of
     * subscriptions.
     */
    fun configureStandardLayerProperties() {
        rendererLayer.placeholdersEnabled = blendingEnabled
        rendererLayer.opacity = layer.effectiveOpacity.toFloat()
        disposables += layer.effectiveOpacityChanged.subscribe {
            rendererLayer.opacity = it.toFloat()
            map.triggerRepaint()
        }

        setupFade()
    }

    /*
        Fading
     */

    private fun setupFade() {
        rendererLayer.setFadeIn(layer.fadeIn)
        disposables += layer.fadeInChanged.subscribe {
            rendererLayer.setFadeIn(it.value)
            map.triggerRepaint()
        }

        rendererLayer.setFadeOut(layer.fadeOut)
        disposables += layer.fadeOutChanged.subscribe {
            rendererLayer.setFadeOut(it.value)
            map.triggerRepaint()
        }
    }

    /*
        Configure
     */

    fun configure(tileset: Tileset) {
        // For example, two tilesets that differ only in time but share zoom range 0..8 and the
        // same bounds skip reconfiguration.
        if (tileset.zoomRange == previousTileSet?.zoomRange &&
            tileset.maximumBounds == previousTileSet?.maximumBounds
        ) return

        previousTileSet = tileset
        reconfigureLayer(tileset)
    }

    open fun reconfigureLayer(tileset: Tileset) {
        rendererLayer.zoomOffset = tileset.mapboxZoomOffset
        // A zoom range of 2..10 becomes changeZoomRange(2.0, 10.0); the bounding box then follows
        // in west, south, east, north order.
        rendererLayer.changeZoomRange(tileset.zoomRange.first.toDouble(), tileset.zoomRange.last.toDouble())
        rendererLayer.changeBoundingBox(
            tileset.maximumBounds.west, tileset.maximumBounds.south,
            tileset.maximumBounds.east, tileset.maximumBounds.north
        )
    }

}
