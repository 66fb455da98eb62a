/*
 * Suspends until the init job completes or is cancelled.
 */
package com.weather.helios.module.optable

import kotlinx.coroutines.Job

internal suspend fun joinInitJob(initJob: Job) {
    initJob.join()
}
