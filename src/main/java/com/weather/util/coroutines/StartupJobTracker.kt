package com.weather.util.coroutines

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.TimeUnit

/**
 * Singleton that broadcasts [StartupJobStatusEvent] instances during cold-launch startup.
 *
 * Late subscribers miss earlier events.
 *
 * @see StartupJobStatusEvent
 */
internal object StartupJobTracker {

    /**
     * This baseline is independent of StartupBreadcrumbTracker's, so elapsed values from the two
     * trackers line up only if both initialized together.
     */
    private val coldLaunchNanos = System.nanoTime()

    /** Returns milliseconds elapsed since [StartupJobTracker] singleton first initialization. */
    fun elapsedMs(): Long =
        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - coldLaunchNanos)

    private val _events = MutableSharedFlow<StartupJobStatusEvent>(
        extraBufferCapacity = 64,
    )

    /** Flow of startup job status events. */
    val events: SharedFlow<StartupJobStatusEvent> = _events.asSharedFlow()

    /**
     * Emits a status event for a job.
     *
     * Safe to call from any thread.
     *
     * @param jobName human-readable job identifier
     * @param status  current lifecycle status
     */
    fun emit(jobName: String, status: StartupJobStatus) {
        // The result is ignored. Events are lost when no one is subscribed, or when 64 are already
        // buffered for a slow collector.
        _events.tryEmit(
            StartupJobStatusEvent(
                jobName = jobName,
                status = status,
                elapsedMs = elapsedMs(),
            )
        )
    }
}
