/*
 * Shares one run of suspending work among callers that use the same key. The first execute call
 * for a key starts an async task in the given scope, and later calls with that key await the same
 * Deferred while each registers a unique consumer token. When the last consumer leaves, the entry
 * is removed, and the task is cancelled, joined and has its ResourceCleaner closed.
 */
package com.weather.pangea.core.coroutines

import com.weather.pangea.core.InternalPangeaApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Runs suspending [work] for a key and returns the associated result to all consumers for that key using
 * [execute]. [work] cancellation only occurs once all consumers of the key have completed. If [work] has
 * resources that need to be cleaned up on completion or cancellation, add the resources using
 * [ResourceCleaner.install] with the cleaning callback specified within [work].
 */
@InternalPangeaApi
public class RefCountedSuspension<ResultT>(private val scope: CoroutineScope) {
    private val pendingTasks = mutableMapOf<Any?, PendingTask<ResultT>>()

    /**
     * Executes suspending work and returns the result. If multiple calls to [execute] occur with the same
     * [key] in parallel, a single [work] task will run and its result (or exception) will be distributed to
     * all calls. Once they all complete, the work task will be cancelled and cleaned up.
     *
     * @param key The key that uniquely identifies the work
     * @param process Processor that runs on the work result before this call returns
     * @param work Suspending work to run associated with the key
     * @return The result of [work]
     */
    public suspend fun <KeyT> execute(
        key: KeyT,
        process: (ResultT) -> Unit = {},
        work: suspend KeyT.() -> ResultT
    ): ResultT {
        // getOrPut starts work only when no entry exists; the cleaner is kept in the task and also
        // added to the async context, so work can reach it through
        // coroutineContext[ResourceCleaner].
        val task = pendingTasks.getOrPut(key) {
            val cleaner = ResourceCleaner()
            PendingTask(cleaner, scope.async(cleaner) { key.work() })
        }

        // A fresh object per call gives each caller a distinct identity in the consumer set, even
        // when one coroutine calls more than once.
        val consumer = Any()
        try {
            return task.await(consumer)
                .also(process)
        } finally {
            // Runs on success, exception or cancellation of this caller, and even if process
            // throws; only the last departing consumer removes the key, so a later call starts new
            // work.
            if (task.complete(consumer)) {
                pendingTasks.remove(key)
                task.cancel()
            }
        }
    }

    internal class PendingTask<ResultT>(internal val cleaner: ResourceCleaner, private val task: Deferred<ResultT>) {
        private val consumers = HashSet<Any>()

        internal suspend fun await(consumer: Any): ResultT {
            consumers.add(consumer)
            return task.await()
        }

        internal fun complete(consumer: Any): Boolean {
            consumers.remove(consumer)
            return consumers.isEmpty()
        }

        /**
         * Cancelling and then joining under NonCancellable lets cleanup finish even when the
         * departing caller is itself cancelled, and resources close only after the work has
         * stopped.
         */
        internal suspend fun cancel() {
            task.cancel()
            withContext(NonCancellable) {
                // Wait for any asynchronous work to complete before cleaning up resources used by the task
                task.join()
                cleaner.close()
            }
        }
    }
}
