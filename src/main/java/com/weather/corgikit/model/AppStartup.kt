package com.weather.corgikit.model

import kotlinx.coroutines.Job

interface AppStartup {
    /**
     * Returns the started Job so the caller can join or cancel the reactivation work.
     */
    suspend fun reactivate(): Job

    fun background()

    /**
     * Suspends until the start-up work that is running has finished.
     */
    suspend fun joinUntilAppInitComplete()
}
