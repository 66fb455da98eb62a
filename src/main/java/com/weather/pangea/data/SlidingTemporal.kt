package com.weather.pangea.data

import com.weather.pangea.core.EventSource

/**
 * Represents a group of [TimeSequence]s tied together by a temporal index (`this`).
 */
interface SlidingTemporal : Temporal {

    val slideSequenceChanged: EventSource<Boolean>

    /**
     * When true, a sequence update keeps the selection at the same index rather than the same
     * sequence.
     */
    var slideSequence: Boolean
}
