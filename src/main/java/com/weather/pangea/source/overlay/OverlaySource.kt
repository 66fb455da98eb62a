package com.weather.pangea.source.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.Source

/**
 * An overlay source can be a static source - adding and removing user defined overlays, loading and unloading satellite
 * overlays or focus region vector overlays, etc.
 *
 */
abstract class OverlaySource(
    id: String
) : Source(id) {
    /**
     * The collection of [Overlay] currently available on this source, active and inactive.
     */
    abstract val overlays: Set<Overlay>

    /**
     * An event that fires when overlays are added.
     */
    abstract val added: EventSource<Set<Overlay>>

    /**
     * An event that fires when overlays are removed.
     */
    abstract val removed: EventSource<Set<Overlay>>
}
