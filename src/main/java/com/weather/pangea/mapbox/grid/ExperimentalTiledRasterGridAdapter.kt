/*
 * Draws a tiled grid layer on a Mapbox map through a custom raster source, shown by a Mapbox
 * raster layer that sits in a LayerGroup. Layer property events are forwarded to the binder's
 * custom source, followed by a repaint. Tilesets arrive through the bind overloads. With tweening
 * on, the frame data is kept, and each playhead tween event turns the tween time into a fractional
 * frame index that binds one tileset or blends two neighbors. Cancelling the coroutine scope in
 * dispose is what makes isDisposed report true.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.types.StyleTransition
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Endian
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.flipBytes
import com.weather.pangea.core.nextId
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridPullAdapter
import com.weather.pangea.layer.grid.GridTileFrameData
import com.weather.pangea.layer.grid.PaletteInspectionResult
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.RasterLayer
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridRasterStyle

import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.time.Instant

public class ExperimentalTiledRasterGridAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: GridLayer<GridRasterStyle>,
    source: TiledGridSource,
    mainCoroutineContext: CoroutineContext,
) : GridPullAdapter<GridRasterStyle>, MapboxAdapter {

    /**
     * Scope for the binder's work; its isActive state backs isDisposed, so cancelling it in
     * dispose marks the adapter disposed.
     */
    private val scope = CoroutineScope(mainCoroutineContext)

    private val sourceId = nextId("${layer.id}_source")

    /**
     * The custom source is told about the new style first. Clearing to null drops the layer
     * reference and empties the group, since those layers belonged to the old style. A new style
     * recreates the layer only if the source already exists; otherwise updateMapboxLayer or
     * configureTween create it later.
     */
    override var mapboxStyle: Style? = null
        set(value) {
            if (field != value) {
                field = value
                dataBinder.customSource.updateMapboxStyle(value)
                if (value == null) {
                    mapboxLayer = null
                    layerGroup.clear()
                } else if (dataBinder.customSource.sourceExists) {
                    createLayer()
                }
            }
        }

    override val layerNode: LayerNode
        get() = layerGroup

    override val isDisposed: Boolean
        get() = !scope.isActive

    override var refreshed: (() -> Unit)? = null

    internal companion object {
        // Byte-swaps loaded data when the platform is not big-endian
        internal val dataProcessor: ((DataBuffer) -> Unit)? = if (platformEndianness != Endian.BIG) {
            { buffer: DataBuffer -> buffer.flipBytes() }
        } else {
            null
        }
    }

    /**
     * The factory lambda receives the binder's cache manager and seeds the custom source with the
     * layer's current values; later changes reach it through the subscriptions in disposables.
     */
    private val dataBinder = CustomRendererDataBinder(
        map = map,
        source = source,
        dataProcessor = dataProcessor,
        scope = scope,
    ) { cacheManager ->
        RasterGridCustomRasterSource(
            sourceId = sourceId,
            style = layer.style,
            opacity = layer.effectiveOpacity,
            fadeIn = layer.fadeIn,
            fadeOut = layer.fadeOut,
            filter = layer.filter,
            blendingEnabled = layer.blendingEnabled,
            cacheManager = cacheManager,
        )
    }

    private val layerGroup = LayerGroup()

    private var mapboxLayer: RasterLayer? = null


    /**
     * A slot set before any layer exists is not lost, because createLayer reads layerSlot when it
     * builds the layer.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { slot ->
        mapboxLayer?.let {
            it.slot = slot
            layerGroup.updateStyle()
        }
    }

    /**
     * Holds the playhead tween subscription; it is disposed when tweening is off so that
     * bindTweening can detect that and subscribe again.
     */
    private var tweenDisposable: Disposable = EmptyDisposable

    private var active: Boolean = false

    /**
     * Last display frame data seen in tweening mode; bindTweening compares against it to skip
     * redundant rebinding, and configureTween reads its data sequence.
     */
    private var displayFrameData = GridTileFrameData(null, emptyList(), emptyList())

    private val disposables = CompositeDisposable().apply {
        plusAssign(
            layer.styleChanged.subscribe {
                dataBinder.customSource.restyle(it)
                mapboxLayer?.style()
                layerGroup.updateStyle()
                map.triggerRepaint()
            }
        )
        plusAssign(
            layer.effectiveOpacityChanged.subscribe {
                dataBinder.customSource.changeOpacity(it)
                map.triggerRepaint()
            }
        )
        plusAssign(
            layer.fadeInChanged.nullableSubscribe {
                dataBinder.customSource.changeFadeIn(it)
                map.triggerRepaint()
            }
        )
        plusAssign(
            layer.fadeOutChanged.nullableSubscribe {
                dataBinder.customSource.changeFadeOut(it)
                map.triggerRepaint()
            }
        )
        plusAssign(
            layer.filterChanged.subscribe {
                dataBinder.customSource.changeFilter(it)
                map.triggerRepaint()
            }
        )
        plusAssign(
            layer.blendingEnabledChanged.subscribe {
                dataBinder.customSource.changeBlendingEnabled(it)
            }
        )
        plusAssign(
            layer.loaded.subscribe { refreshed?.invoke() }
        )
        // The tween subscription lives in tweenDisposable rather than this composite so it can be
        // dropped and recreated as tweening toggles.
        if (layer.tweeningEnabled) listenForTween()
    }

    override fun activate() {
        active = true
    }

    /**
     * Units are refreshed only when a display tileset is present. Loading is bound before display,
     * and the repaint and refreshed callback fire only when bindDisplay reports a change; a null
     * display tileset hides the layer.
     */
    override fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
        if (displayTileset != null) dataBinder.customSource.changeUnits(layer.source.units)
        dataBinder.bindLoading(loadingTileset)
        val bound = dataBinder.bindDisplay(displayTileset)
        if (bound) {
            updateMapboxLayer(displayTileset != null)
            map.triggerRepaint()
            refreshed?.invoke()
        }
    }

    private fun updateMapboxLayer(isVisible: Boolean) {
        // The layer is created lazily, only once the custom source exists and no layer is held.
        if (mapboxLayer == null && dataBinder.customSource.sourceExists) createLayer()
        mapboxLayer?.visible(isVisible)
    }

    /**
     * The layer is added to layerGroup, so clearing the style or disposing removes it with the
     * rest of the group.
     */
    private fun createLayer() {
        mapboxFactory.createRasterLayer(
            layerId = nextId("${layer.id}_layer"),
            sourceId = sourceId,
        ).apply {
            emissiveStrength(1.0)
            style()
            slot = layerSlot
            layerGroup.addLayer(this)
            mapboxLayer = this
        }
    }

    private fun listenForTween() {
        tweenDisposable = map.animator.playhead.frameTweened.subscribe {
            configureTween()
            map.triggerRepaint()
            refreshed?.invoke()
        }
    }
    /**
     * Example: frame 1.25 gives floor 1 and factor 0.25, so tilesets 1 and 2 are blended at 0.25.
     * Frame 2.0 gives factor 0.0, so tileset 2 is bound alone.
     */
    private fun configureTween() {
        if (displayFrameData.dataSequence.isEmpty()) {
            mapboxLayer?.visible(false)
        } else {
            val frame = calculateTweenFrame(displayFrameData.dataSequence, map.animator.tweenTime)
            when {
                // Negative frame means no valid frame exists for the tween time
                frame < 0 -> mapboxLayer?.visible(false)
                else -> {
                    val floorFrame = floor(frame)
                    val tweenFactor = frame - floorFrame
                    when (tweenFactor) {
                        // The return value of bindDisplay is ignored here; the tween listener
                        // repaints regardless.
                        0.0 -> dataBinder.bindDisplay(displayFrameData.dataSequence[floorFrame.toInt()])
                        else -> {
                            val ceilFrame = ceil(frame)
                            dataBinder.customSource.bindTween(
                                displayFrameData.dataSequence[floorFrame.toInt()],
                                displayFrameData.dataSequence[ceilFrame.toInt()],
                                tweenFactor
                            )
                        }
                    }
                    if (mapboxLayer == null && dataBinder.customSource.sourceExists) createLayer()
                    mapboxLayer?.visible(true)
                }
            }
        }
    }

    private fun RasterLayer.style() {
        // Only the contrast property gets this transition; hue and interpolation are set without
        // one.
        val transition: StyleTransition = MapboxTransition(0, 0)
        contrast(layer.style.contrast.toLiteral())
        contrastTransition(transition)
        hue(layer.style.hue.toLiteral())
        interpolation(layer.style.interpolation.toMapboxRaster())
    }

    /**
     * Tweening routes to bindTweening. Otherwise the tween subscription is dropped and the
     * interface's default binding is used, so turning tweening back on relies on bindTweening
     * resubscribing.
     */
    override fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        if (layer.tweeningEnabled) {
            bindTweening(display, loading)
        } else {
            tweenDisposable.dispose()
            super<GridPullAdapter>.bind(display, loading)
        }
    }

    /**
     * Loading data is bound on every call, but the display is reconfigured only when the frame
     * data actually differs from what was stored.
     */
    private fun bindTweening(display: GridTileFrameData, loading: GridTileFrameData) {
        if (tweenDisposable.isDisposed) listenForTween()
        dataBinder.bindLoading(loading.dataSequence)
        if (displayFrameData != display) {
            displayFrameData = display
            configureTween()
            map.triggerRepaint()
            refreshed?.invoke()
        }
    }

    override fun changeSequence(sequence: TimeSequence?) {
        dataBinder.changeSequence(sequence)
    }

    /**
     * Tweening prefetches the whole data sequence through the binder; otherwise the interface
     * default decides.
     */
    override fun prefetch(frameData: GridTileFrameData) {
        if (layer.tweeningEnabled) dataBinder.prefetch(frameData.dataSequence)
        else super<GridPullAdapter>.prefetch(frameData)
    }

    override fun changePaletteSequence(sequence: TimeSequence?) {
        super<GridPullAdapter>.changePaletteSequence(sequence)
    }

    /**
     * A point that cannot be converted to a geographic point answers NaN synchronously. Otherwise
     * the source is sampled on the render thread, and the result goes through the returned
     * DisposableCallback1 wrapper rather than the raw callback.
     */
    override fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        val geoPoint = map.convertToGeoPoint(point)
        if (geoPoint == null) {
            callback(Double.NaN)
            return EmptyDisposable
        }
        val disposable = DisposableCallback1(callback)
        map.runOnRenderThread {
            val value = dataBinder.customSource.inspect(geoPoint)
            disposable.invoke(value)
        }
        return disposable
    }

    override fun inspectWithPalette(
        point: Point,
        function: (PaletteInspectionResult) -> Unit,
    ): Disposable = super<GridPullAdapter>.inspectWithPalette(point, function)

    override val isLoadingChanged: EventSource<Boolean>
        get() = dataBinder.isLoadingChanged()

    override fun deactivate() {
        active = false
    }

    override fun prefetch(tileset: Tileset?) {
        dataBinder.prefetch(tileset)
    }

    override fun retry() {
        dataBinder.retry()
    }

    /**
     * refreshed is cleared before anything else so teardown steps fire no refresh callbacks; the
     * early return makes repeated calls a no-op.
     */
    override fun dispose() {
        if (isDisposed) return
        refreshed = null
        scope.cancel()
        tweenDisposable.dispose()
        layerGroup.clear()
        dataBinder.destroy()
        disposables.dispose()
    }

    override val isActive: Boolean get() = active
}

/**
 * Maps a tween time to a fractional index into the sequence, using each tileset's dataTime
 * compared with epoch milliseconds. It needs a non-empty list, because first() and last() throw on
 * empty; configureTween checks for that. Returns -1.0 when the time falls outside the sequence and
 * the nearest end's time does not validate it.
 */
private fun calculateTweenFrame(dataSequence: List<Tileset>, tweenTime: Instant): Double {
    val times = dataSequence.map { it.dataTime }
    val tweenTimeMs = tweenTime.toEpochMilliseconds()
    return when {
        tweenTimeMs < times.first() -> {
            // Before sequence start -- default to start time if it has no time or its time is valid
            val startTime = dataSequence.first().time
            if (startTime == null || startTime.validate(tweenTime)) {
                0.0
            } else {
                -1.0
            }
        }
        // The end is inclusive, so a tween time equal to the last data time returns lastIndex
        // exactly and binds that single tileset.
        tweenTimeMs >= times.last() -> {
            // After sequence end -- default to end time if it has no time or its time is valid
            val endTime = dataSequence.last().time
            if (endTime == null || endTime.validate(tweenTime)) {
                dataSequence.lastIndex.toDouble()
            } else {
                -1.0
            }
        }
        else -> {
            // Example: times 1000, 2000, 4000 and tween 3000 give index 1 and fraction (3000 -
            // 2000) / (4000 - 2000) = 0.5, so 1.5. Here the tween time is at least the first time
            // and below the last, so index is at least 0 and index + 1 exists. Every entry after
            // index is above the tween time, so the divisor is positive even with duplicate times.
            val index = times.indexOfLast { it <= tweenTimeMs }
            val startTime = times[index]
            val endTime = times[index + 1]
            val fraction = (tweenTimeMs - startTime).toDouble() / (endTime - startTime).toDouble()
            index + fraction
        }
    }
}
