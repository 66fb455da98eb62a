/*
 * Runs suspend requests on a fixed set of worker coroutines in a shared scope, while subclasses
 * decide the queueing through enqueue(work, priority) and executeNext(). Each request is wrapped
 * in a Work whose deferred is created at once but stays suspended on a latch, so the request body
 * runs only after a worker invokes it. The caller awaits that deferred and cancels it on exit.
 * Workers started by start() loop until dispose() cancels the scope.
 */
package com.weather.pangea.network

import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.core.Disposable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ClosedSendChannelException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

abstract class WorkDispatcher(
    private val scope: CoroutineScope,
    private val workerCount: Int
) : Disposable {
    inner class Work<TypeT>(
        internal val request: suspend () -> TypeT, extraContext: CoroutineContext
    ) {
        /**
         * Completed only by invoke(), so queued work does nothing until a worker takes it.
         */
        internal val startedLatch = CompletableDeferred<Unit>()

        private val continuation: Deferred<TypeT> =
            scope.async(extraContext) {
                startedLatch.await()
                request()
            }

        internal suspend fun await() = continuation.await()

        internal fun cancel() = continuation.cancel()

        /**
         * Opens the latch and then suspends until the request ends, so the worker stays busy for
         * the request's whole run.
         */
        internal suspend operator fun invoke() {
            startedLatch.complete(Unit)

            // Catch exception if task was cancelled or other error, to prevent cancelling processor
            try {
                continuation.await()
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        private const val TAG = "WorkDispatcher"
        internal const val PRIORITY_CHANNEL_BUFFER_SIZE = 50
    }

    override fun dispose() {
        scope.cancel()
    }

    suspend fun <ResultT> enqueue(
        priority: Priority,
        extraContext: CoroutineContext? = null,
        request: suspend () -> ResultT
    ): ResultT {
        // An explicit context wins, then the caller's ResourceCleaner element, then an empty
        // context.
        val context = extraContext ?: coroutineContext[ResourceCleaner] ?: EmptyCoroutineContext
        val work = Work(request, context)

        return try {
            enqueue(work, priority)
            work.await()
        } catch (e: ClosedSendChannelException) {
            // A closed queue means the dispatcher was disposed, so the caller sees a cancellation.
            throw CancellationException("Dispatcher has been disposed")
        } finally {
            // Cancels the deferred if enqueue failed or the caller was cancelled, so the suspended
            // async does not linger in the scope.
            work.cancel()
        }
    }

    abstract suspend fun enqueue(work: Work<*>, priority: Priority)

    abstract suspend fun executeNext()

    override val isDisposed: Boolean
        get() = !scope.isActive

    internal fun start() {
        // Launches workerCount looping workers; with zero workers, no latch is ever opened by this
        // loop.
        repeat(workerCount) {
            scope.launch {
                // Continually process next job while the scope is active
                try {
                    while (isActive) {
                        executeNext()
                    }
                } catch (e: ClosedSendChannelException) {
                    // Channel closed; rethrows if the scope is being cancelled
                    ensureActive()
                    Logger.error(TAG, e) { "Error reading next job" }
                }
            }
        }
    }
}
