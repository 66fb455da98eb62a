/*
 * Text overlay placed along a line geometry. The line is adjusted for the antimeridian at
 * construction and on each assignment when adjustment is enabled. The text is delegated to an
 * event source. Its events are exposed as textChanged and are also folded into the overlay's
 * general changed stream.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.visual.TextStyle

class TextLine(
    text: String,
    geometry: GeoLine,
    style: TextStyle = TextStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("text-line"),
    adjustAntimeridianEnabled: Boolean = true)
    : AbstractOverlay<GeoLine, TextStyle>(if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry, style, sortIndex, id, adjustAntimeridianEnabled) {

    /**
     * A missing style or id in the options becomes the default text style or a new "text-line" id.
     */
    constructor(text: String, geometry: GeoLine, options: OverlayOptions<TextStyle>)
            : this(text, geometry, options.style ?: TextStyle.DEFAULT, options.sortIndex, options.id ?: nextId("text-line"), options.adjustAntimeridianEnabled)

    /**
     * Must be declared before text, because Kotlin runs initializers in order and the text
     * delegate is built from this source.
     */
    private val textSource: TriggerableEventSource<String> = createEventSource()

    // A text change is reported as a change of this overlay.
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super.changed.mergeWith(textChanged.map { this })

    val bounds: GeoBounds
        get() = geometry.bounds

    /**
     * Exposed only as an EventSource so callers can subscribe but cannot trigger.
     */
    val textChanged: EventSource<String>
        get() = textSource

    /**
     * Starts with the constructor's text argument.
     */
    var text: String by textSource.event(text)

    override var geometry: GeoLine
        get() = super.geometry
        set(value) {
            // Applies the adjustment according to the flag's value at the time of assignment.
            super.geometry = if (adjustAntimeridianEnabled) value.adjustedForAntimeridian() else value
        }
}
