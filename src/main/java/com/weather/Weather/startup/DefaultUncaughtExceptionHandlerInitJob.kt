/*
 * Replaces the process-wide default uncaught exception handler with one the injected factory
 * builds around the previous handler.
 */
package com.weather.Weather.startup

import com.weather.Weather.exceptions.UncaughtExceptionHandlerFactory
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DefaultUncaughtExceptionHandlerInitJob(
    override val logger: Logger,
) : StartupJob(), KoinComponent {

    /**
     * Captured at construction; checkNotNull throws if no default handler exists yet.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler =
        checkNotNull(Thread.getDefaultUncaughtExceptionHandler())

    private val factory: UncaughtExceptionHandlerFactory by inject()

    override suspend fun run() {
        val handler = factory.create(defaultHandler)
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
}
