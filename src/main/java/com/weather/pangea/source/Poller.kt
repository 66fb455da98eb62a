package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.time.TimeSpan
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.time.Instant

/**
 * A type that can be [poll]ed. These are not meant to be cancelable,
 * simply run and then repeated.
 *
 */
public interface Poller {
    /**
     * The last time this poller was polled using [poll] or [awaitPoll].
     */
    public val lastPolled: Instant

    /**
     * The number of times this poller has been polled.
     */
    public val pollCount: Int

    /**
     * An [EventSource] that reports when this poller has been polled.
     */
    public val polled: EventSource<Unit>

    /**
     * An [EventSource] that reports when a poll has begun.
     *
     * This source does not fire during manual polls, only
     * in the event where polling is automatic (i.e. [start] was called).
     */
    public val polling: EventSource<Unit>

    /**
     * Determines the polling rate of this [Poller].
     */
    public var pollingRate: TimeSpan

    /**
     * Returns `true` if a polling iteration is currently executing.
     */
    public val isLoading: Boolean

    /**
     * Returns `true` if this is currently polling on a regular basis.
     */
    public val isPolling: Boolean

    /**
     * Starts polling regularly.
     */
    public fun start()

    /**
     * Stops any current regular polling.
     */
    public fun stop()

    /**
     * Manually polls the [Poller] with the assumption that it will
     * resume normal polling at the [pollingRate] with an offset.
     */
    public fun poll()

    /**
     * Runs a single "poll" and calls the [onComplete] callback with
     * `true` if the polling operation succeeded and `false` if it
     * failed or was cancelled.
     */
    @Suppress("UNUSED")
    public fun poll(onComplete: (Boolean) -> Unit): Disposable

    /**
     * Runs an "await" and suspends the current execution until the polling
     * operation is complete. It will then return a boolean indicating if
     * the polling operation was successful or not.
     */
    @Suppress("UNUSED")
    public suspend fun awaitPoll() : Boolean = suspendCancellableCoroutine { continuation ->
        val disposable = poll {
            // Completes the suspended call with the poll's outcome. If the coroutine was already
            // cancelled, this resume is dropped.
            continuation.resume(it)
        }
        // Registered after the poll has started, so cancelling the awaiting coroutine disposes
        // that poll. If the poll has already completed, the handler is not called.
        continuation.invokeOnCancellation { disposable.dispose() }
    }
}
