package com.weather.util.coroutines

/**
 * Represents a startup job event.
 */
data class StartupJobStatusEvent(
    val jobName: String,
    val status: StartupJobStatus,
    val elapsedMs: Long,
)
