package com.weather.pangea.layer

import com.weather.pangea.core.Definable
import com.weather.pangea.core.undefined
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import kotlin.time.Instant

/**
 * A delegate for providing data, tweening and push-based rendering to a [PushLayer].
 */
public interface LayerPushLayerDelegate<DataT> {

    /**
     * Returns the unique ID for this layer.
     */
    public val id: String

    /**
     * The tag associated with this layer.
     */
    public val tag: String

    /**
     * The currently displayed time. `null` if no time is being displayed.
     */
    public val displayTime: Instant?

    /**
     * The current tween time. `null` if not tweening is occurring.
     */
    public val tweenTime: Instant?
        get() = null

    /**
     * The current preload time. `null` if no time is set.
     */
    public val preloadTime: Instant?

    /**
     * The current prefetch time. `null` if no time is set.
     */
    public val prefetchTime: Instant?

    /**
     * The current preload state. If `true`, the layer will [fetch] or [preload] the time. Otherwise,
     * if `false`, layer will [fetch] or [preload] the next available time in [timeSequence] from
     * the [preloadTime].
     */
    public val isPreloading: Boolean

    /**
     * The time sequence that is currently bound to the layer. `null` if no time sequence.
     */
    public val timeSequence: TimeSequence?
        get() = null

    /**
     * The current display end time. `null` if no time sequence or not tweening.
     */
    public val displayEndTime: Instant?
        get() = null

    /**
     * The current preload end time. `null` if no time sequence or not tweening.
     */
    public val preloadEndTime: Instant?
        get() = null

    /**
     * The current prefetch end time. `null` if no time sequence or not tweening.
     */
    public val prefetchEndTime: Instant?
        get() = null

    /**
     * Forces the demand loading of the specified [time] and its corresponding end time [endTime].
     * If both [time] and [endTime] are non-null, then layer should attempt to perform time tweening.
     * [callback] is invoked whenever the progress of the load has been updated.
     *
     * Calling [fullFetch] will result in progress with [Finished.Content] with all previously loaded
     * tiles stitched together. If the full content for that time has not been loaded, then the content
     * should result in null tiles for those that do not have content, and `!tiles.isFinishedLoading()`.
     */
    public fun fullFetch(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        fetchProgress: FetchProgress<DataT>,
        callback: (FetchProgress<DataT>) -> Unit
    ): Definable<FetchProgress<DataT>> {
        // The default fetches nothing, never invokes callback and leaves fetchProgress untouched.
        // It returns undefined rather than a progress value. Unlike fetch, which may return null,
        // the Definable wrapper keeps "no full fetch offered" distinct from any real
        // FetchProgress, including one whose tiles are not finished loading. Implementations that
        // can stitch previously loaded tiles override this and return a defined value.
        return undefined()
    }

    /**
     * Forces the demand loading of the specified [time] and its corresponding end time [endTime].
     * If both [time] and [endTime] are non-null, then layer should attempt to perform time tweening.
     * [callback] is invoked whenever the progress of the load has been updated.
     */
    public fun fetch(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: (FetchProgress<DataT>) -> Unit
    ): FetchProgress<DataT>?

    /**
     * Requests the loading of the specified [time] and its corresponding end time [endTime].
     * If both [time] and [endTime] are non-null, then layer should attempt to perform time tweening.
     * [callback] is invoked whenever the progress of the load has been updated.
     */
    public fun preload(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: ((FetchProgress<DataT>) -> Unit)? = null
    ): FetchProgress<DataT>?
}
