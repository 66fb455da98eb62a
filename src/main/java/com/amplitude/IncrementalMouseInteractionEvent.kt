/*
 * Wraps touch data as an incremental-snapshot replay event with its timestamp and offset.
 */
package com.amplitude

class IncrementalMouseInteractionEvent(
    mouseInteractionData: MouseInteractionData,
    timestamp: Long,
    timeOffset: Long,
): ReplayEvent(
    type = EventType2.IncrementalSnapshot.value,
    timestamp = timestamp,
    data = mouseInteractionData,
    timeOffset = timeOffset
)
