package com.weather.logging.singleton

import com.weather.logging.Logger
import com.weather.logging.monitor.Monitor

/**
 * The app-wide logging kit: one [Logger], and its monitor for timing spans.
 */
object LogKit {
    @JvmField
    val logger: Logger = Logger()

    @JvmField
    val monitor: Monitor = logger.monitor
}
