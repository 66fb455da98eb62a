package com.weather.pangea.source.overlay

import com.weather.pangea.overlay.Overlay

/**
 * Used to configure a new [StaticOverlaySource].
 *
 */
class StaticOverlaySourceOptions {
    /**
     * When left null, the source generates its id with nextId("static-overlay-source").
     */
    var id: String? = null

    /**
     * Duplicates are allowed here because they collapse into a set when the source is built.
     */
    var overlays: List<Overlay> = emptyList()

    /**
     * Change the id.
     *
     * @param id The new id.
     *
     * @return The modified options.
     */
    fun withId(id: String?): StaticOverlaySourceOptions {
        this.id = id
        return this
    }

    /**
     * Change the [Overlay] in the source.
     *
     * @param overlays The new [Overlay].
     *
     * @return The modified options.
     */
    fun withOverlays(overlays: List<Overlay>): StaticOverlaySourceOptions {
        this.overlays = overlays
        return this
    }
}
