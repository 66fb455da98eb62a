package com.weather.performance

import com.weather.util.logging.LogAdapter

/**
 * A custom LogAdapter that buffers WARN and ERROR logs during app startup,
 * then flushes them to NewRelic once initialization completes.
 *
 * Startup (before init)  →  Buffer logs in memory (bounded ring buffer)
 * After init completes   →  Flush buffer to NewRelic and stop collecting
 */
class BufferedNewRelicLogAdapter(
    private val maxBufferSize: Int = DEFAULT_BUFFER_SIZE
) : LogAdapter {

    companion object {
        const val DEFAULT_BUFFER_SIZE = 200
    }

    // Bounded in-memory buffer for logs captured before NewRelic initializes
    private val buffer = ArrayDeque<BufferedLog>()
    /**
     * Starts true and is set false only by flushToNewRelic; it never returns to true, so the
     * adapter collects once and stays off afterwards.
     */
    private var isCollecting = true

    enum class Level {
        WARN, ERROR
    }

    data class BufferedLog(
        val level: Level,
        val tag: String,
        val metaTags: List<String>,
        val message: String,
        val throwable: Throwable?
    )

    /**
     * Only warnings and errors pass this filter, and only while collecting. After a flush, nothing
     * reaches the adapter.
     */
    override val filter =
        object : LogAdapter.Filter {
            override fun d(tag: String, metaTags: Iterable<String>): Boolean = false
            override fun v(tag: String, metaTags: Iterable<String>): Boolean = false
            override fun i(tag: String, metaTags: Iterable<String>): Boolean = false

            override fun w(tag: String, metaTags: Iterable<String>): Boolean {
                return try {
                    isCollecting
                } catch (e: Exception) {
                    false
                }
            }

            override fun e(tag: String, metaTags: Iterable<String>): Boolean {
                return try {
                    isCollecting
                } catch (e: Exception) {
                    false
                }
            }
        }

    /** Only warnings and errors are buffered; verbose, debug and info are dropped */
    override fun v(tag: String, metaTags: Iterable<String>, message: String) {}
    override fun d(tag: String, metaTags: Iterable<String>, message: String) {}
    override fun i(tag: String, metaTags: Iterable<String>, message: String) {}

    override fun w(tag: String, metaTags: Iterable<String>, message: String) {
        try {
            // toList copies the tags at capture time, so the flushed entry shows the tags as they
            // were when logged.
            addLog(BufferedLog(Level.WARN, tag, metaTags.toList(), message, null))
        } catch (e: Exception) {
            // Never throw from a log adapter — protect app stability
        }
    }

    override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) {
        try {
            addLog(BufferedLog(Level.ERROR, tag, metaTags.toList(), message, t))
        } catch (e: Exception) {
            // Never throw from a log adapter
        }
    }

    @Synchronized
    private fun addLog(log: BufferedLog) {
        try {
            if (!isCollecting) return
            // The new log is added first and the oldest are evicted afterwards. With the default
            // of 200, the 201st log drops the first one. A maxBufferSize of 0 or below empties the
            // buffer every time.
            buffer.add(log)
            // Ring buffer: evict oldest when full
            while (buffer.size > maxBufferSize) {
                buffer.removeFirst()
            }
        } catch (e: Exception) {
            // Swallow
        }
    }

    /**
     * Call this once NewRelic is fully initialized.
     * All buffered WARN/ERROR logs are sent directly to the NewRelic instance,
     * then the buffer is cleared and the adapter stops collecting.
     */
    @Synchronized
    fun flushToNewRelic(newRelicInstance: NewRelicInstance) {
        try {
            if (!isCollecting) return
            // The flag is cleared before sending, so a repeated call returns at once. Flushing
            // happens at most once, even if some sends fail.
            isCollecting = false

            buffer.forEach { log ->
                try {
                    val message = buildString {
                        append("[STARTUP-BUFFERED] ")
                        if (log.metaTags.isNotEmpty()) {
                            // With tags "a" and "b", tag "Net" and message "timeout", the result
                            // is "[STARTUP-BUFFERED] [a,b] [Net] timeout".
                            append(log.metaTags.joinToString(",", "[", "] "))
                        }
                        append("[${log.tag}] ")
                        append(log.message)
                        if (log.throwable != null) {
                            // Only the throwable's toString is appended, not its stack trace.
                            append(" exception=${log.throwable}")
                        }
                    }

                    when (log.level) {
                        Level.WARN -> newRelicInstance.log(NewRelicInstance.Level.WARN, message)
                        Level.ERROR -> newRelicInstance.log(NewRelicInstance.Level.ERROR, message)
                    }
                } catch (e: Exception) {
                    // Skip this one log, continue flushing others
                }
            }

            // This is reached only after the loop finishes. If the loop itself throws, the buffer
            // keeps its entries, but collecting is already off.
            buffer.clear()
        } catch (e: Exception) {
            // Never let flush crash the app
        }
    }

    @Synchronized
    fun bufferedCount(): Int {
        return try {
            buffer.size
        } catch (e: Exception) {
            0
        }
    }

    @Synchronized
    fun isStillCollecting(): Boolean {
        return try {
            isCollecting
        } catch (e: Exception) {
            false
        }
    }
}
