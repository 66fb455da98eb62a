/*
 * Wraps mutation data as an incremental-snapshot replay event with the given timestamp and
 * sequence id.
 */
package com.amplitude

internal class IncrementalSnapshotEvent(
    mutationData: MutationData,
    timestamp: Long,
    sequenceId: Long,
) : ReplayEvent(
        type = EventType2.IncrementalSnapshot.value,
        timestamp = timestamp,
        data = mutationData,
        sequenceId = sequenceId,
    )
