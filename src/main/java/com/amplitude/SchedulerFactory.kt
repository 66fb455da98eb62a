/*
 * Each call creates a new single-thread scheduler, so every caller gets its own thread.
 */
package com.amplitude

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object SchedulerFactory : () -> ScheduledExecutorService {
    override fun invoke(): ScheduledExecutorService {
        return Executors.newSingleThreadScheduledExecutor()
    }
}
