package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.data.TimeSequence
import kotlin.time.Instant

/**
 * A data binder is responsible for managing [TimeSequence]s and their data.
 */
internal interface LayerDataBinder : Activatable {

    /**
     * Triggered whenever the loading state of the data binder changes. `true` indicates it is loading,
     * `false` indicates it is not loading.
     */
    public val isLoadingChanged: EventSource<Boolean>

    /**
     * Changes the primary sequence that this data binder is managing.
     *
     * @param sequence The new sequence to bind, or `null` to unbind the current sequence.
     */
    public fun changeSequence(sequence: TimeSequence?)

    /**
     * Changes the secondary sequence that this data binder is managing.
     *
     * @param sequence The new secondatry sequence to bind, or `null` to unbind the current sequence.
     */
    public fun changeSecondarySequence(sequence: TimeSequence?) = Unit

    /**
     * Updates the secondary tween position for the currently bound primary and secondary sequences.
     */
    public fun updateTween() = Unit

    /**
     * Binds the sequence to the specified [displayTime] and [isPreloading] flag.
     *
     * @param displayTime The time to display.
     * @param preloadTime The time to preload.
     * @param isPreloading If preload is enabled. Fetches should only launch [preloadTime] when preloading is `true`.
     * @param tweendDisplayEndTime When the `displayTime` has a corresponding 'tween' configured, represents the end of the tween interval. Otherwise `null`.
     * @param tweenLoadEndTime When the `preloadTime` has a corresponding 'tween' configured, represents the end of the tween interval. Otherwise `null`.
     */
    public fun bind(displayTime: Instant?, preloadTime: Instant?, isPreloading: Boolean, tweendDisplayEndTime: Instant? = null, tweenLoadEndTime: Instant? = null)

    /**
     * Retries the last failure.
     */
    public fun retry()

    /**
     * Requests the prefetch of the specified time.
     *
     * |--| bufferStart                     bufferEnd |--|
     *
     *               [     fetch window    ]
     *    [  ...  ]  τ   ]      (   |---|   )                [  ...  ]
     *    |---|      |      bufferStart <- range.start
     *               |            range.end -> bufferEnd
     *               |
     *              time
     *
     * τ - specified time (excluded from the range)
     * ( ... ) - lower and upper bound represents the tile buffer region which encompasses the map viewport
     *
     * @param time The time to request the prefetch/load of.
     * @param tweenEndTime When the `time` has a corresponding 'tween' configured, represents the end of the tween interval. Otherwise `null`.
     */
    public fun prefetch(time: Instant?, tweenEndTime: Instant? = null)
}
