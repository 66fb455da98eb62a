/*
 * Attaches one text string to a MultiGeoLine overlay and folds text edits into the overlay's
 * change events. The text is held by an event delegate built over the private textSource.
 * textChanged exposes that same source typed as a plain EventSource, and changed merges it into
 * the base stream, mapping each new string to this overlay. textSource must be declared before
 * text, because property initializers run top to bottom and the delegate needs the source when it
 * is built.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.visual.TextStyle

class MultiTextLine /* constructor */(
    text: String,
    geometry: MultiGeoLine,
    style: TextStyle = TextStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("multi-text-line"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<MultiGeoLine, TextStyle>(
    geometry = geometry,
    style = style,
    sortIndex = sortIndex,
    id = id,
    adjustAntimeridianEnabled = adjustAntimeridianEnabled
) {

    /* constructors */

    @Suppress("unused")
    constructor(text: String, geometry: MultiGeoLine, options: OverlayOptions<TextStyle>) :
            this(
                text = text,
                geometry = geometry,
                style = options.style ?: TextStyle.DEFAULT,
                sortIndex = options.sortIndex,
                id = options.id ?: nextId("multi-text-line"),
                adjustAntimeridianEnabled = options.adjustAntimeridianEnabled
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
     * Computed on each read from the current geometry, so it follows later geometry assignments.
     */
    val bounds: GeoBounds
        get() = geometry.bounds

    /**
     * Returns the same textSource instance on every read, while changed calls mergeWith again each
     * time it is read.
     */
    val textChanged: EventSource<String>
        get() = textSource

    // A text change is reported as a change of this overlay.
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = super.changed.mergeWith(textChanged.map { this })

}
