/*
 * Builds, on each invocation, a log line with the mean snapshot duration by dividing the shared
 * SnapshotTimings totalDuration by count. One shared INSTANCE serves all callers.
 */
package com.amplitude

class AverageSnapshotDurationMessage : () -> Any {

    private fun buildSummary(): String {
        val totalDuration = SnapshotTimings.totalDuration
        val count = SnapshotTimings.count

        val average = totalDuration / count
        return "===== Average snapshot duration: " + average + "ms ====="
    }

    override fun invoke(): Any {
        return buildSummary()
    }

    companion object {
        val INSTANCE: AverageSnapshotDurationMessage = AverageSnapshotDurationMessage()
    }
}
