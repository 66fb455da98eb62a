/*
 * Derives a property from the map region with propertyExtractor and reports when it changes and
 * when a run of changes starts and ends. Moves are filtered by uniqueUntilChangedBy on the
 * extracted value. Each change sets isChanging to true, each move end sets it to false, and
 * started and ended come from those flips.
 */
package com.weather.pangea.map

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.startWith

public class RegionPropertyChangeEvents<TypeT>(
    initialRegion: MapRegion,
    moved: EventSource<MapRegion>,
    moveEnded: EventSource<*>,
    propertyExtractor: (MapRegion) -> TypeT,
) {
    private val propertyChangingSource: TriggerableEventSource<Boolean> = createEventSource()
    internal var isChanging by event(propertyChangingSource, false)
        private set
    internal val changed: EventSource<MapRegion>
    internal val started: EventSource<Unit>
    internal val ended: EventSource<Unit>

    init {
        changed =
            moved
                .startWith(initialRegion)
                .uniqueUntilChangedBy(propertyExtractor)
                .drop(1)
                .refCount()

        started = propertyChangingSource.becameTrue()

        ended = propertyChangingSource.becameFalse()

        changed.subscribe { isChanging = true }

        moveEnded.subscribe { isChanging = false }
    }

    internal fun complete() {
        propertyChangingSource.complete()
    }
}
