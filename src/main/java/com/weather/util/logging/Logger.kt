package com.weather.util.logging

/**
 * Fans out to every adapter. With none, nothing is logged and message lambdas never run.
 */
class Logger(var adapters: List<LogAdapter> = emptyList()) {
    fun e(
        tag: String,
        metaTags: Iterable<String>,
        t: Throwable? = null,
        message: () -> String,
    ) {
        // The lambda runs at most once, and only if some filter accepts. Each filter is asked
        // twice.
        if (adapters.any { it.filter.e(tag, metaTags) }) {
            // Optimize by calling the provided method only once and then forwarding its result
            val result = message.invoke()
            adapters.forEach { adapter ->
                if (adapter.filter.e(tag, metaTags)) {
                    // Filters see metaTags as passed; adapters receive them with duplicates
                    // removed.
                    adapter.e(tag, metaTags.distinct(), t, result)
                }
            }
        }
    }

    fun w(
        tag: String,
        metaTags: Iterable<String>,
        message: () -> String,
    ) {
        if (adapters.any { it.filter.w(tag, metaTags) }) {
            // Optimize by calling the provided method only once and then forwarding its result
            val result = message.invoke()
            adapters.forEach { adapter ->
                if (adapter.filter.w(tag, metaTags)) {
                    adapter.w(tag, metaTags.distinct(), result)
                }
            }
        }
    }

    fun i(
        tag: String,
        metaTags: Iterable<String>,
        message: () -> String,
    ) {
        if (adapters.any { it.filter.i(tag, metaTags) }) {
            // Optimize by calling the provided method only once and then forwarding its result
            val result = message.invoke()
            adapters.forEach { adapter ->
                if (adapter.filter.i(tag, metaTags)) {
                    adapter.i(tag, metaTags.distinct(), result)
                }
            }
        }
    }

    fun d(
        tag: String,
        metaTags: Iterable<String>,
        message: () -> String,
    ) {
        if (adapters.any { it.filter.d(tag, metaTags) }) {
            // Optimize by calling the provided method only once and then forwarding its result
            val result = message.invoke()
            adapters.forEach { adapter ->
                if (adapter.filter.d(tag, metaTags)) {
                    adapter.d(tag, metaTags.distinct(), result)
                }
            }
        }
    }

    /**
     * Builds a new list, so a dispatch loop already running keeps iterating the old one.
     */
    operator fun plusAssign(other: LogAdapter) {
        adapters += other
    }

    companion object {
        /**
         * Both start with no adapters and log nothing until one is added.
         */
        val Null = Logger()

        val logcat = Logger()
    }
}
