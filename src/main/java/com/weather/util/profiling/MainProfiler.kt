/*
 * Times named blocks and logs one debug line per block, nesting inner blocks beneath their parent.
 * Each block runs in a scope one indent deeper whose lines are buffered by the enclosing call;
 * once the block returns, that call writes its own line and then replays the buffer, so parents
 * print before children. The outermost MainProfiler call sends everything to log.
 */
package com.weather.util.profiling

import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler.Scope
import com.weather.util.logging.LoggingMetaTags

class MainProfiler
internal constructor(
    val logger: Logger
) : Profiler {
    internal companion object {

        const val TAG = "Profiler"

        fun create(logger: Logger): Profiler {
            return MainProfiler(logger)
        }
    }

    data class MainProfilerScope(
        private val indentTimes: Int = 0,
        private val logCollector: (logText: String) -> Unit,
        val logger: Logger
    ) : Profiler.Scope {

        override fun <T> measure(name: String, code: Scope.() -> T): T {
            val logs = ArrayList<String>()
            val startMillis = System.currentTimeMillis()
            // Child lines go into logs, not upward, so they can follow this block's line, which is
            // only known after code returns.
            val output = copy(indentTimes = indentTimes + 1, logCollector = { logs.add(it) }).run(code)
            logCollector("${indentation()} measure=$name, took=${System.currentTimeMillis() - startMillis} ms")
            logs.forEach(this.logCollector)
            return output
        }

        override suspend fun <T : Any> suspendMeasure(name: String, code: suspend Scope.() -> T): T {
            val logs = ArrayList<String>()
            val startMillis = System.currentTimeMillis()
            val output = copy(indentTimes = indentTimes + 1, logCollector = { logs.add(it) }).run { code() }
            logCollector("${indentation()} measure=$name, took=${System.currentTimeMillis() - startMillis} ms")
            logs.forEach(this.logCollector)
            return output
        }

        /**
         * With indentTimes 2 this yields a space, two tabs and a dash.
         */
        private fun indentation() = "${" "}${"\t".repeat(indentTimes)}-"
    }

    override fun <T> measure(name: String, code: Scope.() -> T): T {
        val logs = ArrayList<String>()
        // The outermost scope starts at indentTimes 0, giving the prefix " -".
        val output = MainProfilerScope(logCollector = { logs.add(it) }, logger = logger).measure(name, code)
        logs.forEach(::log)
        return output
    }

    override suspend fun <T : Any> suspendMeasure(name: String, code: suspend Scope.() -> T): T {
        val logs = ArrayList<String>()
        val output = MainProfilerScope(logCollector = { logs.add(it) }, logger = logger).suspendMeasure(name, code)
        logs.forEach(::log)
        return output
    }

    private fun log(logText: String) {
        val profilerTags = LoggingMetaTags.profiler
        // Only adapters whose filter accepts a debug entry for TAG and the profiler tags receive
        // the line.
        if (logger.adapters.any { it.filter.d(TAG, profilerTags) }) {
            logger.adapters
                .filter { it.filter.d(TAG, profilerTags) }
                .forEach { it.d(TAG, profilerTags.distinct(), logText) }
        }
    }
}
