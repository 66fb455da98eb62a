/*
 * Log text holding the snapshot's failure message, which prints "null" on success, and its
 * duration.
 */
package com.amplitude

class SnapshotResultMessage(
    private val result: Result<Any>,
    private val durationMs: Long
) :
    () -> String {
    override fun invoke() = "snapshot ${result.exceptionOrNull()?.message} @ $durationMs ms"
}
