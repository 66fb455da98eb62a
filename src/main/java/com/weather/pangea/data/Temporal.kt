package com.weather.pangea.data

/**
 * A temporal [BasicMap] has multiple time sequences, may provide a way for a
 * consumer to filter the times, and has functions to return the current
 * time sequence
 */
interface Temporal {
    val earliestValidity: Validity?
    val latestValidity: Validity?
    val validity: Validity
    /**
     * Consumers set this to narrow the available times to those they want.
     */
    var filter: (List<DataTime>) -> List<DataTime>

    var currentSequence: TimeSequence?

    val sequences: List<TimeSequence>
}
