/*
 * A replay event of the Custom type that carries tagged custom data.
 */
package com.amplitude

class CustomReplayEvent(
    timestamp: Long,
    sequenceNumber: Long,
    data: RRCustomData
) : ReplayEvent(
    EventType2.Custom.value,
    timestamp,
    data,
    sequenceNumber
)
