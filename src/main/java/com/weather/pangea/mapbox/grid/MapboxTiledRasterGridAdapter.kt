/*
 * Draws a tiled grid layer as a raster on a Mapbox map through a renderer grid tile layer, built
 * on the shared tiled-grid adapter. The layer's palette, interpolation and filter are passed to
 * the renderer and kept current through subscriptions. With tweening enabled, the renderer gets
 * the whole display frame sequence plus a fractional frame index, and that index is recomputed
 * from the animator's tween time on each tweened frame. Without tweening, binding and prefetching
 * go to the base class. inspect reads a single value under a screen point.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Point
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridTileFrameData
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererGridTileLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.setDataInterpolation
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridRasterStyle
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

internal class MapboxTiledRasterGridAdapter(
    map: AbstractMapboxViewport,
    layer: GridLayer<GridRasterStyle>,
    source: TiledGridSource,
    mainCoroutineContext: CoroutineContext
) : AbstractMapboxTiledGridAdapter<RendererGridTileLayer, GridRasterStyle>(
    map = map,
    layer = layer,
    source = source,
    "${layer.id}_grid",
    mainCoroutineContext = mainCoroutineContext,
) {
    /**
     * bindTweening subscribes again whenever this reports disposed, for example after a
     * non-tweening bind disposed it.
     */
    private var tweenDisposable: Disposable = EmptyDisposable
    /**
     * This is the last frame data bound for display while tweening; configureTween reads it on
     * each tween tick.
     */
    private var displayFrameData = GridTileFrameData(tileset = null, dataSequence = emptyList(), paletteSequence = emptyList())

    init {
        // The layer starts hidden and is shown only when a frame is configured. A filter is set
        // only when the layer has one, and it is closed once set.
        mapboxFactory.createGridTileLayer(dataBinder.layerIO).apply {
            hide()
            configurePalette(layer.style.palette)
            this.setDataInterpolation(layer.style.interpolation)
            if (layer.filter.isNotEmpty()) {
                mapboxFactory.createDataFilter(layer.filter).use { setFilter(it) }
            }
        }.also { finishInitialization(it) }
        disposables += layer.styleChanged.subscribe {
            rendererLayer.configurePalette(it.palette)
            rendererLayer.setDataInterpolation(it.interpolation)
            map.triggerRepaint()
        }
        disposables += layer.filterChanged.subscribe {
            if (it.isEmpty()) {
                rendererLayer.setFilter(null)
            } else {
                mapboxFactory.createDataFilter(it).use { rendererLayer.setFilter(it) }
            }
            map.triggerRepaint()
        }
        if (layer.tweeningEnabled) {
            listenForTween()
        }
    }

    /**
     * Frames still loading are bound as loading data. The display frames are kept for tween
     * updates, and if they are empty the layer is hidden.
     */
    private fun bindTweening(frameData: GridTileFrameData, nextFrameData: GridTileFrameData) {
        if (tweenDisposable.isDisposed) {
            listenForTween()
        }
        dataBinder.bindLoading(nextFrameData.dataSequence)
        displayFrameData = frameData
        val tileset = frameData.dataSequence.firstOrNull()
        if (tileset == null) {
            rendererLayer.hide()
        } else {
            configureTween()
            configure(tileset)
            dataBinder.bindDisplay(frameData.dataSequence)
        }
        map.triggerRepaint()
    }

    // Fractional frame index for the given time, or -1 when the time is outside the valid range.
    private fun List<Tileset>.calculateTweenFrame(time: Instant): Double {
        val tileTimes = map { it.dataTime }
        val timeMs = time.toEpochMilliseconds()
        val firstDataTime = tileTimes.first()
        if (timeMs < firstDataTime) {
            // A tileset with no time counts as valid. Times before the first frame clamp to frame
            // 0 only if that frame's time accepts them.
            return if (first().time?.validate(time) != false) {
                0.0
            } else {
                -1.0
            }
        }
        val lastDataTime = tileTimes.last()
        if (timeMs >= lastDataTime) {
            return if (last().time?.validate(time) != false) {
                indices.last.toDouble()
            } else {
                -1.0
            }
        }
        // Here first ≤ time < last, so index + 1 is always in range. The trailing time is strictly
        // greater than the leading one, so the division never divides by zero.
        val lastTweenIndex = tileTimes.indexOfLast { it <= timeMs }
        val leadingDataTime = tileTimes[lastTweenIndex]
        val trailingDataTime = tileTimes[lastTweenIndex + 1]
        return lastTweenIndex + (timeMs - leadingDataTime).toDouble() / (trailingDataTime - leadingDataTime)
    }

    /**
     * Hides the layer when there are no display frames or the tween time falls outside their valid
     * range.
     */
    private fun configureTween() {
        if (displayFrameData.dataSequence.isEmpty()) {
            rendererLayer.hide()
        } else {
            val tweenFrame = displayFrameData.dataSequence.calculateTweenFrame(map.animator.tweenTime)
            if (tweenFrame < 0) {
                rendererLayer.hide()
            } else {
                val times = displayFrameData.dataSequence.map { it.dataTime }
                rendererLayer.setTweenTimes(times, tweenFrame)
                rendererLayer.show()
            }
        }
    }

    private fun listenForTween() {
        tweenDisposable = map.animator.playhead.frameTweened.subscribe {
            configureTween()
            map.triggerRepaint()
        }
    }

    /**
     * The renderer's tweening flag is updated on every bind, so toggling tweening on the layer
     * takes effect at the next bind.
     */
    override fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        rendererLayer.tweeningEnabled = layer.tweeningEnabled
        if (layer.tweeningEnabled) {
            bindTweening(display, loading)
        } else {
            tweenDisposable.dispose()
            super.bind(display, loading)
        }
    }

    override fun dispose() {
        tweenDisposable.dispose()
        super.dispose()
    }

    /**
     * The callback runs at once, with NaN when the point has no geographic position. Nothing stays
     * pending, so an empty disposable is returned.
     */
    override fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        map.convertToGeoPoint(point).let {
            callback(if (it != null) rendererLayer.getValue(it.latitude, it.longitude).toDouble() else Double.NaN)
        }
        return EmptyDisposable
    }

    override fun prefetch(frameData: GridTileFrameData) {
        when {
            // Tweening needs the whole sequence, so every frame in it is prefetched.
            layer.tweeningEnabled -> dataBinder.prefetch(frameData.dataSequence)
            else -> super.prefetch(frameData)
        }
    }

    override fun reconfigureLayer(tileset: Tileset) {
        // Radar mode is set before the base class reconfigures, and only when the source's units
        // are the combined radar unit.
        rendererLayer.isRadar = layer.source.units === RadarUnit.COMBINED
        super.reconfigureLayer(tileset)
    }
}
