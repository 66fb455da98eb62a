/*
 * Suspends the caller until the given coroutine job has finished, using join.
 */
package com.weather.helios.module.optable

import kotlinx.coroutines.Job

internal suspend fun awaitWork(work: Job) {
    work.join()
}
