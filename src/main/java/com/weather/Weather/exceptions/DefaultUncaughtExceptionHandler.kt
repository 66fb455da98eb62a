/*
 * Logs a crash as a fatal error to each logger adapter whose error filter accepts the fatal meta
 * tags. It then passes the same thread and throwable to each handler in the list, in list order.
 * The nested Factory builds one from a fixed list of handlers, with an optional existing handler
 * added last.
 */
package com.weather.Weather.exceptions

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent

class DefaultUncaughtExceptionHandler(private val handlers:List<Thread.UncaughtExceptionHandler>, private val logger:Logger): Thread.UncaughtExceptionHandler, KoinComponent {
    class Factory(private val others:List<Thread.UncaughtExceptionHandler>, private val logger:Logger) : UncaughtExceptionHandlerFactory {
        /**
         * A null handler adds nothing, so the result then holds only the fixed handlers.
         */
        override fun create(handler:Thread.UncaughtExceptionHandler?): DefaultUncaughtExceptionHandler
            = DefaultUncaughtExceptionHandler((others + handler?.let { listOf(it) }.orEmpty()), logger)
    }

    override fun uncaughtException(t:Thread, e:Throwable) {
        val metaTags = LoggingMetaTags.fatal
        if (logger.adapters.any { it.filter.e(TAG, metaTags) }) {
            logger.adapters.forEach {
                if (it.filter.e(TAG, metaTags)) {
                    it.e(tag = TAG, metaTags = metaTags.distinct(), t = e, message = "Fatal! App crashed")
                }
            }
        }
        // Delegation comes after logging, so the fatal entry is written before any listed handler
        // runs.
        handlers.forEach { it.uncaughtException(t, e) }
    }

    companion object {
        private const val TAG = "DefaultUncaughtExceptionHandler"
    }
}
