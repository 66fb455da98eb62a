package com.weather.corgikit.sdui.utils

import com.weather.pangea.map.MapViewport

/**
 * A single-slot producer→consumer handoff of a [MapViewport].
 *
 * - [deliver] hands the viewport to the consumer and records it. Delivering a viewport that is
 *   already disposed is dropped.
 * - [release] passes to [onReleased] ONLY a viewport that was actually [deliver]ed — so it is a
 *   no-op when no viewport was delivered.
 * - After [release], any later [deliver] is ignored.
 */
internal class MapViewportHandoff<V : MapViewport>(
    private val onReady: (V) -> Unit,
    private val onReleased: (V) -> Unit,
) {
    private var delivered: V? = null
    private var released = false

    fun deliver(viewport: V) {
        // Checking released first means a viewport arriving after release never reaches onReady.
        if (released || viewport.isDisposed) return
        // Only the latest viewport is kept for onReleased.
        delivered = viewport
        onReady(viewport)
    }

    fun release() {
        released = true
        delivered?.let(onReleased)
        // Clearing the slot makes a repeated release a no-op.
        delivered = null
    }
}
