/*
 * Attaches a text string to a MultiGeoPoint overlay and feeds text edits into its change events.
 * The text is stored through an event delegate over the private textSource, which must be declared
 * before text because property initializers run top to bottom; the constructor parameter text only
 * seeds the delegate's first value. textChanged hands out the source typed as EventSource, and
 * changed merges it with the base stream.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.visual.TextStyle

class MultiTextMarker /* constructor */(
    text: String,
    geometry: MultiGeoPoint,
    style: TextStyle = TextStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("multi-text-marker")
) : AbstractOverlay<MultiGeoPoint, TextStyle>(
    geometry = geometry,
    style = style,
    sortIndex = sortIndex,
    id = id
) {

    /* constructors */

    @Suppress("unused")
    constructor(text: String, geometry: MultiGeoPoint, options: OverlayOptions<TextStyle>) :
            this(
                text = text,
                geometry = geometry,
                style = options.style ?: TextStyle.DEFAULT,
                sortIndex = options.sortIndex,
                id = options.id ?: nextId("multi-text-marker")
            )

    /* private */

    private val textSource: TriggerableEventSource<String> =
        createEventSource()

    /* public */

    var text: String by event(
        textSource,
        text
    )

    /**
     * Every read returns the same textSource instance, while changed builds a new merged source
     * with mergeWith on each read.
     */
    val textChanged: EventSource<String>
        get() = textSource

    // A text change is reported as a change of this overlay.
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super.changed.mergeWith(textChanged.map { this })

}
