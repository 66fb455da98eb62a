/*
 * Implements EngineBehaviors for snapshots, which take no gesture input: each call to enable or
 * disable dragging, zooming, rotating or tilting is ignored.
 */
package com.weather.pangea.mapbox.snapshot

import com.weather.pangea.map.EngineBehaviors

object NoOpEngineBehaviors : EngineBehaviors {
    override fun setEngineDraggingEnabled(enabled: Boolean) {
        // do nothing
    }

    override fun setEngineZoomingEnabled(enabled: Boolean) {
        // do nothing
    }

    override fun setEngineRotatingEnabled(enabled: Boolean) {
        // do nothing
    }

    override fun setEngineTiltingEnabled(enabled: Boolean) {
        // do nothing
    }
}
