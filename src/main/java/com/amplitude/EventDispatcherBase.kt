/*
 * Decodes embedded-view event JSON on a worker that runs one task at a time, hands each resulting
 * replay event to the handler, and routes failures to info, warning or exception logs. Subclasses
 * provide the enabled flag, the log tag and a reset hook.
 */
package com.amplitude

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import com.amplitude.android.sessionreplay.internal.embedded.EmbeddedEvent

abstract class EventDispatcherBase(
    bufferSize: Int,
    private var eventHandler: ((ReplayEvent) -> Unit)?,
    private var logger: DelegatingLogger?,
    mainDispatcher: MainCoroutineDispatcher,
    workerDispatcher: CoroutineDispatcher,
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext = mainDispatcher + SupervisorJob()

    private val eventProcessor = EventProcessor(bufferSize)
    /**
     * Parallelism of one keeps eventProcessor from ever handling two events at once.
     */
    private val workerDispatcher = workerDispatcher.limitedParallelism(1)

    protected abstract val isEnabled: Boolean
    abstract val tag: String
    protected abstract fun reset()

    @Volatile
    var closed = false


    fun handleEmbeddedViewEvent(event: String) {
        launch(workerDispatcher) {
            // Drops the event if the scope was cancelled before this task ran.
            ensureActive()
            val result = try {
                val embeddedEvent = eventProcessor.gson.fromJson(event, EmbeddedEvent::class.java)
                // A null parse result throws here and is logged by the generic branch.
                eventProcessor.processEmbeddedEvent(embeddedEvent!!)
            } catch (e: Exception) {
                Result.failure(e)
            }
            result
                .onSuccess { replayEvent ->
                    ensureActive()
                    // Runs on the worker thread, not the main dispatcher.
                    eventHandler?.invoke(replayEvent)
                }
                .onFailure { error ->
                    when (error) {
                        is ViewportResizeException, is SnapshotException -> {
                            logger?.logInfo(ScopeErrorMessage(this@EventDispatcherBase, error))
                        }

                        is IncrementalBeforeFullException -> {
                            // On IncrementalBeforeFullException the subclass state is reset before
                            // the warning is logged.
                            reset()
                            logger?.logWarn(ScopeFailureMessage(this@EventDispatcherBase, error))
                        }

                        else -> {
                            logger?.logException(
                                error,
                                EventProcessingErrorMessage(this@EventDispatcherBase, error)
                            )
                        }
                    }
                }
        }
    }

}
