/*
 * Provides a MapTouch that reports no input: every touch event source is created, but nothing here
 * emits into it, touches is always an empty list, and disposal is delegated to SimpleDisposable.
 */
package com.weather.pangea.mapbox.snapshot

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.map.MapTouch
import com.weather.pangea.map.Touch

class NoOpMapTouch : MapTouch, Disposable by SimpleDisposable() {

    override val down = eventSourceOf<Touch>()
    override val move = eventSourceOf<Touch>()
    override val up = eventSourceOf<Touch>()
    override val cancel = eventSourceOf<Touch>()
    override val tap = eventSourceOf<Touch>()
    override val press = eventSourceOf<Touch>()
    override val longPress = eventSourceOf<Touch>()

    override val touches: List<Touch>
        get() = emptyList()
}
