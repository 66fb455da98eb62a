/*
 * When invoked, builds a log line saying a snapshot was skipped because its latency exceeded 500.
 */
package com.amplitude

class SkippedSnapshotMessage(val
    latencyMs: Long) : () -> String {
    override fun invoke(): String {
        return "Skipping snapshot processing since processing latency (" + latencyMs + ") > (500)"
    }
}
