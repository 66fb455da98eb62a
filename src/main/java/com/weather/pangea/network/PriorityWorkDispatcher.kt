/*
 * Queues work in three bounded channels, one per priority, and runs one item per executeNext call
 * by selecting across them. enqueue suspends once a priority's channel holds 50 items. dispose
 * closes every channel and cancels any work still buffered in it.
 */
package com.weather.pangea.network

import com.weather.pangea.core.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select

internal class PriorityWorkDispatcher(
    scope: CoroutineScope,
    workerCount: Int
) : WorkDispatcher(scope, workerCount) {

    override fun dispose() {
        super.dispose()

        runBlocking {
            channelMap.forEach { (_, channel) ->
                // close() returns true only when this call closed the channel
                val wasClosed = channel.close()
                if (wasClosed) {
                    // Iterating a closed channel still yields its buffered items and then ends, so
                    // pending work is drained here.
                    for (work in channel) {
                        work.cancel()
                    }
                }
            }
        }
    }

    private val channelMap: Map<Priority, Channel<Work<*>>> = mapOf(
        Priority.HIGH to Channel(50),
        Priority.NORMAL to Channel(50),
        Priority.LOW to Channel(50)
    )

    override suspend fun enqueue(work: Work<*>, priority: Priority) {
        channelMap
            .getValue(priority)
            .send(work)
    }

    override suspend fun executeNext() {
        // select is biased to its first clause, so when several channels are ready HIGH wins over
        // NORMAL and NORMAL over LOW; with all empty it suspends until one receives work.
        select {
            channelMap
                .getValue(Priority.HIGH)
                .onReceive { work -> work() }
            channelMap
                .getValue(Priority.NORMAL)
                .onReceive { work -> work() }
            channelMap
                .getValue(Priority.LOW)
                .onReceive { work -> work() }
        }
    }
}
