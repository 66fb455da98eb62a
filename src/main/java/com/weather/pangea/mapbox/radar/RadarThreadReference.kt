package com.weather.pangea.mapbox.radar

import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation
import java.util.concurrent.atomic.AtomicReference

// Hands sweep lists from the main thread to the render thread, retaining each list while it is held
// and releasing it once it is replaced.
internal class RadarThreadReference {

    internal var renderValue: List<RadarSweepRepresentation> = emptyList()
        private set

    private val mainThreadValue = AtomicReference<List<RadarSweepRepresentation>?>(null)

    internal fun change(sweeps: List<RadarSweepRepresentation>) {
        retain(sweeps)
        // A list still pending from an earlier change never reached the render thread, so its
        // retain is undone here.
        mainThreadValue.getAndSet(sweeps)?.let { release(it) }
    }

    /**
     * Resubmitting the held list only drops its extra retain and returns false.
     */
    internal fun useCurrent(): Boolean = mainThreadValue.getAndSet(null)?.let { mt ->
        val rt = renderValue
        if (mt === rt) {
            release(mt)
            false
        } else {
            release(rt)
            renderValue = mt
            true
        }
    } ?: false
}
