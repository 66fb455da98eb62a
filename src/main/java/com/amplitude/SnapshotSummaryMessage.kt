/*
 * When invoked, formats a summary line from a KeyCounter's key, last access time and count plus
 * the given average, with a fixed 0ms field.
 */
package com.amplitude

class SnapshotSummaryMessage(stats: KeyCounter,
    val avgMs: Long
) : () -> String {
    val stats: KeyCounter

    init {
        this.stats = stats
    }

    override fun invoke(): String {
        return "===== " + stats.key + " - " + stats.lastAccessTime + "ms - " + avgMs + "ms - 0ms - " + stats.count + " snapshots"
    }
}
