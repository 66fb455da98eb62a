package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.source.Tileset

/**
 * A provider of data for rendering a [PullLayer].
 * Data tiles provided here will be automatically rendered using efficient GL rendering.
 */
@ExperimentalPangeaApi
@InternalPangeaApi
public interface PullAdapter : LayerAdapter, Activatable {

    /**
     * Triggered whenever the loading state of the layer changes. `true` indicates it is loading,
     * `false` indicates it is not loading.
     */
    public val isLoadingChanged: EventSource<Boolean>

    /**
     * A callback executed when the adapter has been refreshed.
     */
    public var refreshed: (() -> Unit)? get() = null; set(value) {}

    /**
     * Changes the primary sequence that this data binder is managing.
     *
     * @param sequence The new sequence to bind, or `null` to unbind the current sequence.
     */
    public fun changeSequence(
        sequence: TimeSequence?
    )

    /**
     * Binds the primary and secondary sequences to the specified display, load, and time intervals.
     *
     * @param displayTileset the current tileset to mark as "displayed"
     * @param loadingTileset the next tileset to mark as "loading" and usable on tween
     */
    public fun bind(
        displayTileset: Tileset?,
        loadingTileset: Tileset?
    )

    /**
     * Executes a prefetch request for data
     *
     * |--| bufferStart                     bufferEnd |--|
     *
     *                    [  fetch window  ]
     *    [ ... ]    [   (   |-----|   )               [ ... ]
     *     |---|      |       |    |                   |...|
     *             bufferStart range.end             bufferEnd
     *
     */
    public fun prefetch(tileset: Tileset?)

    /**
     * Retries the last failure.
     */
    public fun retry()
}
