package com.weather.Weather.startup.workers

import android.content.Context
import com.weather.util.logging.Logger

/**
 * Interface for work that runs periodically.
 */
interface PeriodicWorker {
    /**
     * Implementations supply both as constructor properties, as the workers here do.
     */
    val context: Context
    val logger: Logger

    /**
     * Perform the [PeriodicWorker]'s work.
     */
    suspend fun doWork()
}
