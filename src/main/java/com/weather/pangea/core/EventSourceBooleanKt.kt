package com.weather.pangea.core

/**
 * Map the source Boolean event source into a Unit event source that emits when the source changes
 * from true to false.
 */
public fun EventSource<Boolean>.becameFalse(): EventSource<Unit> {
    // uniqueUntilChanged drops repeated values, so a run of false values yields only one emission.
    return uniqueUntilChanged().filter { it.not() }.map { }
}

/**
 * Map the source Boolean event source into a Unit event source that emits when the source changes
 * from false to true.
 */
public fun EventSource<Boolean>.becameTrue(): EventSource<Unit> {
    return uniqueUntilChanged().filter { it }.map { }
}
