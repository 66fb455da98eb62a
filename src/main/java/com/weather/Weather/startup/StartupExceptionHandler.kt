/*
 * Handles a failure of the startup coroutine by starting recovery, reporting a non-fatal, sending
 * the error to log adapters and raising it in strict mode, all through the shared
 * MainStartupDependencyProvider. Recovery starts first and runs alongside the logging that
 * follows, not after it.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.diagnostics.strictMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope

/**
 * A [CoroutineExceptionHandler] intended for the start up coroutine.  It will
 * - launch the initialization recovery
 * - log the error as a non-fatal
 * - log the error to every log adapter that accepts startup messages
 * - report the error in strict mode
 */
class StartupExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val provider: MainStartupDependencyProvider
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * MainScope() makes a new scope with its own supervisor job, so the recovery coroutine is not
     * cancelled with the failed startup job, and Dispatchers.Default replaces that scope's main
     * dispatcher.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // the recovery is launched on the default dispatcher without waiting for it to complete
        MainScope().launch(Dispatchers.Default) {
            provider.initializationRecovery()
        }
        provider.nonFatalLoggerInstance.logNonFatal(
            MainStartupDependencyProvider.InitializationException(exception),
            "Startup initialization error"
        )

        // log to each adapter whose filter accepts the startup tag
        provider.loggerInstance.also { logger ->
            val tags = LoggingMetaTags.Startup
            // The any check skips building the message when no adapter accepts the Startup tag;
            // each filter that accepts is then asked again by the filter call below.
            if (logger.adapters.any { adapter -> adapter.filter.e("Startup", tags) }) {
                val message = "Initialization failed; $exception"
                logger.adapters
                    .filter { adapter -> adapter.filter.e("Startup", tags) }
                    .forEach { adapter ->
                    adapter.e(
                        "Startup",
                        tags.distinct(),
                        exception,
                        message
                    )
                }
            }
            // The strict-mode report happens whether or not any adapter accepted the tag.
            logger.strictMode(tags = { LoggingMetaTags.Startup }) { "Initialization failed; $exception" }
        }
    }
}
