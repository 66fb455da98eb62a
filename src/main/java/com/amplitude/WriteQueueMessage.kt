/*
 * Pairs a snapshot command type with a replay event, which may be null.
 */
package com.amplitude

internal data class WriteQueueMessage(
    val type: SnapshotCommandType,
    val data: ReplayEvent?,
)
