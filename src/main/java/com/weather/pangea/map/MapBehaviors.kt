/*
 * Tracks four map gesture flags: dragging, zooming, rotating and tilting. Each flag is paired with
 * its own event source, and the class adds an enable state through a wrapped SimpleEnableable.
 * Each flag is delegated to event() with its source and true, and a matching Changed property
 * exposes that source. dispose marks the object disposed and completes the enable state and all
 * four sources.
 */
package com.weather.pangea.map

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Enableable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.SimpleEnableable
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event

/**
 * The private constructor keeps the SimpleEnableable as a field so dispose can complete it, while
 * the public constructor always supplies a new one.
 */
open class MapBehaviors private constructor(
    private val enableable: SimpleEnableable
) : Enableable by enableable, Disposable {

    constructor() : this(SimpleEnableable())

    final override var isDisposed: Boolean = false
        private set

    private val draggingSource: TriggerableEventSource<Boolean> = createEventSource()
    var dragging: Boolean by event(draggingSource, true)

    private val zoomingSource: TriggerableEventSource<Boolean> = createEventSource()
    var zooming: Boolean by event(zoomingSource, true)

    private val rotatingSource: TriggerableEventSource<Boolean> = createEventSource()
    var rotating: Boolean by event(rotatingSource, true)

    private val tiltingSource: TriggerableEventSource<Boolean> = createEventSource()
    var tilting: Boolean by event(tiltingSource, true)

    val draggingChanged: EventSource<Boolean> get() = draggingSource
    val zoomingChanged: EventSource<Boolean> get() = zoomingSource
    val rotatingChanged: EventSource<Boolean> get() = rotatingSource
    val tiltingChanged: EventSource<Boolean> get() = tiltingSource
    override fun dispose() {
        isDisposed = true
        enableable.complete()
        draggingSource.complete()
        zoomingSource.complete()
        rotatingSource.complete()
        tiltingSource.complete()
    }
}
