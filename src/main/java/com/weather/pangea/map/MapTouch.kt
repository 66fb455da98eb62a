package com.weather.pangea.map

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource

/**
 * Exposes each touch gesture as its own event source, plus the pointers currently down. It is
 * Disposable, so its owner is responsible for disposing it.
 */
interface MapTouch: Disposable {

    /**
     * Fired when the map is pressed.
     */
    val press: EventSource<Touch>

    /**
     * Fired when the map is tapped.
     */
    val tap: EventSource<Touch>

    /**
     * Fired when the map is long pressed.
     */
    val longPress: EventSource<Touch>

    /**
     * Fired when a pointer touches the map onscreen.
     */
    val down: EventSource<Touch>

    /**
     * Fired when touch pointers are moving over the viewport.
     */
    val move: EventSource<Touch>

    /**
     * Fired when a touch is cancelled.
     */
    val cancel: EventSource<Touch>

    /**
     * Fired when a pointer is removed from the map onscreen.
     */
    val up: EventSource<Touch>

    /**
     * All active touch pointers in the viewport.
     */
    val touches: List<Touch>

}
