package com.weather.pangea.network

import com.weather.pangea.core.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Simple work dispatcher that executes work in the order it was received
 */
internal class NonPriorityWorkDispatcher(scope: CoroutineScope, workerCount: Int) :
    WorkDispatcher(scope, workerCount) {

    // Bounded queue of pending work; senders suspend once 50 requests are waiting
    private val channel = Channel<Work<*>>(capacity = 50)

    override fun dispose() {
        super.dispose()
        runBlocking {
            // Once disposal has begun, we stop accepting new requests.
            if (!channel.close()) return@runBlocking

            // Cancel the requests still in the queue
            for (workRequest in channel) {
                // A closed channel still yields its buffered items, so this loop ends after the
                // last one.
                workRequest.cancel()
            }
        }
    }

    /** Enqueues the specified work */
    override suspend fun enqueue(work: Work<*>, priority: Priority) {
        // Priority is ignored, so work runs first-in first-out. This suspends while 50 items wait,
        // and throws once dispose has closed the channel.
        channel.send(work)
    }

    /** Suspends until the next piece of work is available, and then executes it */
    override suspend fun executeNext() {
        channel.receive().invoke()
    }
}
