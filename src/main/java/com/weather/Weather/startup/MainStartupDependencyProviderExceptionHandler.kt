/*
 * Handles uncaught coroutine failures during startup through the shared provider. Each failure
 * resets three start-time monitors asynchronously, records a non-fatal, writes an error to the
 * matching log adapters, and then calls strictMode.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.diagnostics.strictMode
import com.weather.corgikit.performance.MonitorEvents
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class MainStartupDependencyProviderExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val provider: MainStartupDependencyProvider
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The monitor resets run on a new main scope with the Default dispatcher, so logging below
        // continues without waiting for them.
        MainScope().launch(Dispatchers.Default) {
            provider.monitor.apply {
                reset(MonitorEvents.coldStart)
                reset(MonitorEvents.coldStartNotBound)
                reset(MonitorEvents.warmStart)
            }
        }
        // Wraps the original throwable in InitializationException before it is recorded.
        provider.nonFatalLoggerInstance.logNonFatal(MainStartupDependencyProvider.InitializationException(exception), "Startup initialization error")
        val logger = provider.loggerInstance
        val tags = LoggingMetaTags.startup
        // Checks first whether any adapter accepts the "Startup" tag, so the message string is
        // built only when at least one adapter will log it.
        if (logger.adapters.any { it.filter.isLoggable("Startup", tags) }) {
            val message = "Initialization failed; $exception"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.isLoggable("Startup", tags)) {
                    // Only adapters whose filter accepts the tag receive the error, with duplicate
                    // tags removed.
                    adapter.logError("Startup", tags.distinct(), exception, message)
                }
            }
        }
        strictMode(provider.loggerInstance, condition = { false }, message = {
            "Initialization failed; $exception"
        })
    }
}
