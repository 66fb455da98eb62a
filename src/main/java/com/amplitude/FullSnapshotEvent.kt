/*
 * Builds a full-snapshot replay event that wraps the node in a DocumentNode with the given id and
 * a zero initial offset.
 */
package com.amplitude

internal class FullSnapshotEvent(
    node: DomNode,
    timestamp: Long,
    sequenceId: Long,
    id: Int,
) : ReplayEvent(
        type = EventType2.FullSnapshot.value,
        timestamp = timestamp,
        data = mapOf("node" to DocumentNode(id, listOf(node)), "initialOffset" to mapOf("left" to 0, "top" to 0)),
        sequenceId = sequenceId,
    )
