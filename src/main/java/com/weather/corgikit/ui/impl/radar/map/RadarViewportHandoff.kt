/*
 * Bridges asynchronous viewport creation with teardown. Deliver forwards a live viewport to
 * onReady and keeps it. Release closes the handoff, after which every deliver does nothing.
 */
package com.weather.corgikit.ui.impl.radar.map

import com.weather.pangea.map.MapViewport

/**
 * Owns the async handoff of a concrete [MapViewport] from Pangea's factory callback.
 *
 * Viewports that arrive after [release] or that are already disposed are ignored. On [release],
 * the last delivered viewport is passed to [onReleased] once.
 */
internal class RadarViewportHandoff<V : MapViewport>(
    private val onReady: (V) -> Unit,
    private val onReleased: (V) -> Unit,
) {
    private var delivered: V? = null
    private var released = false

    fun deliver(viewport: V) {
        if (!released && !viewport.isDisposed) {
            // A second delivery overwrites the first, so only the latest viewport reaches
            // onReleased.
            delivered = viewport
            onReady(viewport)
        }
    }

    fun release() {
        released = true
        delivered?.let(onReleased)
        delivered = null
    }
}
