package com.weather.logging.monitor

/**
 * One state of a monitored span: its start, its end, or its failure with a reason. Times are
 * System.nanoTime() values; [duration] is in milliseconds (0 until the span ends or fails).
 */
data class MonitorEvent(
    val name: String,
    val subName: String,
    val tags: Iterable<String>,
    val state: States,
    val failureReason: String? = null,
    val start: Long,
    val end: Long? = null,
) {
    enum class States {
        START,
        END,
        FAILED,
    }

    val duration: Long
        get() = end?.let { (it - start) / 1_000_000 } ?: 0

    companion object {
        /** The key of a running span: one per name and sub-name. */
        fun id(name: String, subName: String): String = "$name|$subName"
    }
}
