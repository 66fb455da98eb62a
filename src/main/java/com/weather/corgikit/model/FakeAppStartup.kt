/*
 * Implements AppStartup without real startup work: reactivate returns an already-completed job,
 * and waiting for init only suspends for startupDelay milliseconds.
 */
package com.weather.corgikit.model

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class FakeAppStartup(
    val startupDelay: Long
) : AppStartup {
    override suspend fun reactivate(): Job {
        // Completing the job at once lets any caller that joins it resume immediately.
        return Job().apply {
            complete()
        }
    }

    override fun background() {
    }

    override suspend fun joinUntilAppInitComplete() {
        delay(startupDelay)
    }
}
