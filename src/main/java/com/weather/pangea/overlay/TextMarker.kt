/*
 * Text overlay anchored at a single point, with no antimeridian flag of its own. Its text is
 * delegated to an event source exposed as textChanged, and changed merges those events into the
 * base overlay's changes.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.visual.TextStyle

class TextMarker(
    text: String,
    geometry: GeoPoint,
    style: TextStyle = TextStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("text-marker"))
    : AbstractOverlay<GeoPoint, TextStyle>(geometry, style, sortIndex, id) {

    /**
     * Only the style, sort index and id are taken from the options. A null style or id becomes the
     * default or a new "text-marker" id.
     */
    constructor(text: String, geometry: GeoPoint, options: OverlayOptions<TextStyle>)
            : this(text, geometry, options.style ?: TextStyle.DEFAULT, options.sortIndex, options.id ?: nextId("text-marker"))

    /**
     * Declared before text so the delegate can be created from it during initialization.
     */
    private val textSource: TriggerableEventSource<String> = createEventSource()

    // A text change is reported as a change of this overlay.
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super.changed.mergeWith(textChanged.map { this })

    val textChanged: EventSource<String>
        get() = textSource

    var text: String by textSource.event(text)
}
