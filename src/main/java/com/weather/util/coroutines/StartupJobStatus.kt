package com.weather.util.coroutines

/**
 * Status of a cold-launch startup job.
 *
 * @see StartupJobStatusEvent
 */
enum class StartupJobStatus {
    /**
     * Nothing here enforces a transition order; emitters choose the sequence.
     */
    PENDING,

    COMPLETED,

    FAILED,
}
