/*
 * Formats each log call as a single text line and stores it through the Loki repository. Most
 * lines go into a bounded channel that one coroutine, launched at construction, drains in batches.
 * Lines from e() carrying the "fatal" meta tag skip the queue and are inserted synchronously on
 * the calling thread.
 */
package com.weather.corgikit.diagnostics

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel

class LokiLogAdapter(
    private val timeProvider: TimeProvider,
    private val lokiDataRepository: LokiDataRepository,
    override val filter: LogAdapter.Filter = LokiLogAdapterFiler(lokiDataRepository),
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : LogAdapter {
    /**
     * Holds up to 10000 pending lines. When it is full, trySend fails and the caller ignores the
     * result, so that line is dropped.
     */
    private val _collector = Channel<String>(capacity = BUFFER_CAPACITY)

    init {
        // Batch up log strings and write them in chunks
        scope.launch {
            // Suspends until at least one line arrives, so every batch is non-empty.
            for (next in _collector) {
                val chunk = mutableListOf(next)
                // Takes only what is already queued, without waiting. If 3 more lines are waiting,
                // the chunk holds 4. An empty channel makes tryReceive fail, getOrNull give null
                // and the loop break.
                while (chunk.size < BATCH_SIZE) {
                    val item = _collector.tryReceive().getOrNull() ?: break
                    chunk.add(item)
                }
                val logcat = Logger.logcat
                val loki = LoggingMetaTags.loki
                // Announces the batch size to each logcat adapter whose filter accepts debug
                // output for this tag and the loki meta tags.
                if (logcat.adapters.any { it.filter.d(TAG, loki) }) {
                    val emission = "emission of ${chunk.size} items"
                    for (adapter in logcat.adapters) {
                        if (adapter.filter.d(TAG, loki)) {
                            adapter.d(TAG, loki.distinct(), emission)
                        }
                    }
                }
                lokiDataRepository.insertLogs(chunk)
            }
        }
    }

    override fun d(tag: String, metaTags: Iterable<String>, message: String) {
        // Produces "D/ <millis>: tag: [a,b] - message". An empty metaTags gives "[]".
        _collector.trySend("D/ ${timeProvider.millis}: $tag: ${metaTags.joinToString(prefix = "[", separator = ",", postfix = "]")} - $message")
    }

    override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) {
        "E/ ${timeProvider.millis}: $tag: ${metaTags.joinToString(prefix = "[", separator = ",", postfix = "]")} - $message - $t".let { line ->
            if (metaTags.contains("fatal")) runBlocking {
                lokiDataRepository.insertLogs(listOf(line))
            } else
                _collector.trySend(line)
        }
    }

    override fun i(tag: String, metaTags: Iterable<String>, message: String) {
        _collector.trySend("I/ ${timeProvider.millis}: $tag: ${metaTags.joinToString(prefix = "[", separator = ",", postfix = "]")} - $message")
    }

    override fun v(tag: String, metaTags: Iterable<String>, message: String) {
        _collector.trySend("V/ ${timeProvider.millis}: $tag: ${metaTags.joinToString(prefix = "[", separator = ",", postfix = "]")} - $message")
    }

    override fun w(tag: String, metaTags: Iterable<String>, message: String) {
        _collector.trySend("W/ ${timeProvider.millis}: $tag: ${metaTags.joinToString(prefix = "[", separator = ",", postfix = "]")} - $message")
    }

    companion object {
        private const val BATCH_SIZE = 500
        private const val BUFFER_CAPACITY = 10000
        private const val TAG = "LokiLogAdapter"
    }
}
