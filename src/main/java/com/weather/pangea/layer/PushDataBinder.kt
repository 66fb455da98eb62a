package com.weather.pangea.layer

import com.weather.pangea.core.Definable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A [LayerDataBinder] which fetches data and renders it by calling [adapter].  This supports both
 * frame rendered and tweening, based on the preferences from the [delegate].
 *
 * @param adapter The adapter used to actually render tiles or data.
 * @param delegate The delegate which will be used to fetch the underlying data.
 * @param context The context which will be used for fetch coroutines.
 * @param failureCallback Callback for exceptions which occur during fetches.
 */
@ExperimentalPangeaApi
internal class PushDataBinder<DataT>(
    private val adapter: PushAdapter<DataT>,
    private val delegate: LayerPushLayerDelegate<List<DataTile<DataT>>>,
    context: CoroutineContext,
    private val findTileset: (time: Instant?) -> Tileset?,
    failureCallback: (Any?) -> Unit,
    private val triggerRefreshed: () -> Unit,
) : LayerDataBinder, Disposable {

    /**
     * SupervisorJob keeps one failed fetch from cancelling the other fetches in this scope.
     * dispose cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + context)

    private val pushSupport: PushLayerSupport<List<DataTile<DataT>>> =
        PushLayerSupport(PushSupportDelegate(), scope, failureCallback)

    private val isLoadingEventSource: TriggerableEventSource<Boolean> = createEventSource()
    private var tileset: Tileset? = null

    // Render information.
    private var lastRenderTiles: Set<DataTile<DataT>> = emptySet()
    private var lastTweenTime: Instant? = null
    /**
     * Starts active, so bind and prefetch work before any activate call, and a first activate does
     * nothing.
     */
    override var isActive = true
        private set

    // Tweening information.
    private var tweenTiles1: PushAdapter.RenderData<DataT>? = null
    private var tweenTiles2: PushAdapter.RenderData<DataT>? = null

    override val isLoadingChanged: EventSource<Boolean>
        get() = this.isLoadingEventSource

    private fun render(tiles: Set<DataTile<DataT>>, tweenTime: Instant?) {
        // Skip the adapter call and refresh trigger when neither the tiles nor the tween time
        // changed since the last render.
        if (tiles == this.lastRenderTiles && tweenTime == this.lastTweenTime) {
            // Our rendering state hasn't changed, so don't re-render.
            return
        }
        // Cached tween frames were built from the old tiles, so they must be dropped.
        if (tiles != this.lastRenderTiles) {
            // If our source tiles change, also reset cached tiles.
            this.tweenTiles1 = null
            this.tweenTiles2 = null
            this.lastRenderTiles = tiles
        }
        this.lastTweenTime = tweenTime
        if (tweenTime == null) {
            this.renderNonTween(tiles)
        } else {
            this.renderTween(tweenTime)
        }
        this.triggerRefreshed()
    }

    private fun renderDataFor(dataTime: DataTime): PushAdapter.RenderData<DataT>? {
        // Only instant data times with a matching tileset can render. Anything else returns null.
        val tileset = (dataTime as? DataTimeInstant)?.let { this.findTileset(it.instant) }
            ?: return null
        val tiles = this.lastRenderTiles.filterTo(HashSet()) { it.time == dataTime }
        return PushAdapter.RenderData(tileset = tileset, tiles = tiles)
    }

    private fun renderHidden() {
        this.tweenTiles1 = null
        this.tweenTiles2 = null
        this.adapter.render(tiles = emptySet(), tileset = null)
    }

    private fun renderNonTween(tiles: Set<DataTile<DataT>>) {
        this.tweenTiles1 = null
        this.tweenTiles2 = null
        this.adapter.render(tiles = tiles, tileset = this.tileset)
    }

    private fun renderSingleFrame(renderData: PushAdapter.RenderData<DataT>) {
        this.tweenTiles1 = renderData
        this.tweenTiles2 = null
        this.adapter.render(tiles = renderData.tiles, tileset = renderData.tileset)
    }

    private fun renderTween(tweenTime: Instant) {
        // A null sequence gives an empty list, which yields a negative frame and hides the layer.
        val times = this.delegate.timeSequence?.times ?: emptyList()
        val frame = calculateTweenFrame(times, tweenTime)

        if (frame < 0) {
            // The tween time is outside the animation, so hide everything.
            this.renderHidden()
            return
        }

        val ms = tweenTime.toEpochMilliseconds()
        // Truncation toward zero picks the newer of the two frames around ms.
        val frameStartIndex = frame.toInt()
        val frameStartDataTime = times[frameStartIndex]

        // Try to find data for the first frame and render that.
        val frameStartData = this.tweenTiles1.takeIf { it?.tileset?.time == frameStartDataTime }
            ?: this.tweenTiles2.takeIf { it?.tileset?.time == frameStartDataTime }
            ?: this.renderDataFor(frameStartDataTime)
            ?: return this.renderHidden()

        // See if we need to tween with the next frame.  First, a few checks:
        val frameStartTime = getDataTime(frameStartDataTime)
        // With newest-first times, truncating the frame index lands on the newer frame. A gap
        // remains only when that frame lies after ms and an older frame follows it.
        val shouldTweenNextFrame = frameStartTime > ms && frameStartIndex != times.lastIndex
        if (!shouldTweenNextFrame) {
            // We are exactly on a frame or at the last frame, so just render the single frame.
            return this.renderSingleFrame(frameStartData)
        }

        // If we get here, we are between two frames, so tween them.
        val nextFrameIndex = frameStartIndex + 1 // Safe, since we aren't times.last().
        val nextFrameTime = times[nextFrameIndex]
        val nextFrameTimeMs = getDataTime(nextFrameTime)

        val frameEndData = this.tweenTiles1.takeIf { it?.tileset?.time == nextFrameTime }
            ?: this.tweenTiles2.takeIf { it?.tileset?.time == nextFrameTime }
            ?: this.renderDataFor(nextFrameTime)
        // If the older frame has no data, the start frame is shown alone instead of hiding the
        // layer.
        if (frameEndData == null) {
            return renderSingleFrame(frameStartData)
        }

        // Keep both frames so later tween updates within the same pair skip renderDataFor. Lookups
        // check both slots because the two frames can swap roles.
        this.tweenTiles1 = frameEndData
        this.tweenTiles2 = frameStartData

        // Weight goes toward the newer frame: 0 at the older frame's time and 1 at the start
        // frame's time. With start 3000, next 2000 and ms 2500, factor is 0.5.
        val factor = (ms - nextFrameTimeMs).toDouble() / (frameStartTime - nextFrameTimeMs)
        this.adapter.tween(tiles = frameEndData, nextTiles = frameStartData, tweenRatio = factor)
    }

    override fun activate() {
        if (this.isActive) {
            return
        }
        // Refetches for the current map when coming back from deactivate.
        this.pushSupport.doUpdate(this.adapter.map)
        this.isActive = true
    }

    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?,
    ) {
        if (!this.isActive) {
            return
        }
        // Non-tween rendering uses this tileset, so it is set before the update that may render.
        this.tileset = this.findTileset(displayTime)
        this.pushSupport.doUpdate(this.adapter.map)
    }

    override fun changeSequence(sequence: TimeSequence?) {
        // Do nothing
    }

    override fun deactivate() {
        this.pushSupport.deactivate()
        this.isActive = false
    }

    override fun dispose() {
        // Completing the loading source ends loading events to subscribers before the fetch scope
        // is cancelled.
        this.isLoadingEventSource.complete()
        this.scope.cancel()
        this.adapter.dispose()
    }


    @UnspecifiedThread
    override val isDisposed: Boolean get() = this.adapter.isDisposed

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
        if (!this.isActive) {
            return
        }
        this.pushSupport.prefetch(this.adapter.map)
    }

    override fun retry() {
        this.pushSupport.retry(this.adapter.map)
    }

    override fun updateTween() {
        val tweenTime = this.delegate.tweenTime
        this.render(this.lastRenderTiles, tweenTime)
    }

    private inner class PushSupportDelegate : PushLayerDelegate<List<DataTile<DataT>>> {
        private val outerDelegate = this@PushDataBinder.delegate

        override fun describeProgress(progress: FetchProgress<List<DataTile<DataT>>>) =
            progress.run {
                "[requested: $requested, cached: $cached, completed: $completed, pending: $pending, failed: $failed]"
            }

        override fun fetch(
            viewport: MapViewport,
            time: Instant,
            endTime: Instant?,
            token: Any?,
            callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit,
        ): FetchProgress<List<DataTile<DataT>>>? {
            return this.outerDelegate.fetch(viewport, time, endTime, token, callback)
        }

        override fun fullFetch(
            viewport: MapViewport,
            time: Instant,
            endTime: Instant?,
            token: Any?,
            fetchProgress: FetchProgress<List<DataTile<DataT>>>,
            callback: (FetchProgress<List<DataTile<DataT>>>) -> Unit,
        ): Definable<FetchProgress<List<DataTile<DataT>>>> {
            return this.outerDelegate.fullFetch(viewport, time, endTime, token, fetchProgress, callback)
        }

        override val displayEndTime get() = this.outerDelegate.displayEndTime

        override val displayTime get() = this.outerDelegate.displayTime

        override val id get() = this.outerDelegate.id

        override val prefetchEndTime get() = this.outerDelegate.prefetchEndTime

        override val prefetchTime get() = this.outerDelegate.prefetchTime

        override val preloadEndTime get() = this.outerDelegate.preloadEndTime

        override val preloadTime get() = this.outerDelegate.preloadTime

        override val tag get() = this.outerDelegate.tag

        override val timeSequence get() = this.outerDelegate.timeSequence

        override val tweenTime get() = this.outerDelegate.tweenTime

        override val isPreloading get() = this.outerDelegate.isPreloading

        override fun preload(
            viewport: MapViewport,
            time: Instant,
            endTime: Instant?,
            token: Any?,
            callback: ((FetchProgress<List<DataTile<DataT>>>) -> Unit)?,
        ): FetchProgress<List<DataTile<DataT>>>? {
            return this.outerDelegate.preload(viewport, time, endTime, token, callback)
        }

        override fun render(data: List<DataTile<DataT>>?, viewport: MapViewport) {
            // Null data renders as empty, and duplicate tiles collapse. The delegate's current
            // tween time decides between tween and plain rendering.
            this@PushDataBinder.render(data?.toHashSet() ?: emptySet(), this.tweenTime)
        }

        override fun setLoading(isLoading: Boolean) {
            this@PushDataBinder.isLoadingEventSource.trigger(isLoading)
        }
    }

}

/**
 * Calculates a decimal frame index at the given [time] in the [times] list.  The result will be
 * negative if [time] lies outside the range of [times] and isn't valid for the nearest end.
 */
private fun calculateTweenFrame(times: List<DataTime>, time: Instant): Double {
    // An empty or missing sequence returns -1, which makes renderTween hide the layer.
    val dataTimes = times.map { getDataTime(it) }
    if (dataTimes.isEmpty()) {
        return -1.0
    }
    val ms = time.toEpochMilliseconds()

    // Assumes times run newest first: the last entry is the earliest, so a time before it is
    // checked against the last frame, and a time after the first is checked against frame 0.
    return when {
        // Before the earliest frame, the layer shows only if the earliest DataTime accepts the
        // time.
        ms < dataTimes.last() -> if (times.last().validate(time)) times.lastIndex.toDouble() else -1.0
        ms < dataTimes.first() -> {
            // Interpolate between the first time at or before ms and the one preceding it.
            val index = dataTimes.indexOfFirst { it <= ms }
            val dataTime0 = dataTimes[index]
            val dataTime1 = dataTimes[index - 1]

            // Fractional index between index - 1 (newer) and index. For times [3000, 2000, 1000]
            // and ms 2500, index is 1 and the result is 1 - 500 / 1000 = 0.5.
            index - ((ms - dataTime0).toDouble() / (dataTime1 - dataTime0))
        }
        // At or after the newest frame, the layer shows only if that DataTime accepts the time.
        times.first().validate(time) -> 0.0
        else -> -1.0
    }
}

/**
 * Any DataTime that is not a DataTimeInstant maps to 0 ms.
 */
fun getDataTime(dataTime: DataTime): Long =
    (dataTime as? DataTimeInstant)?.instant?.toEpochMilliseconds() ?: 0
