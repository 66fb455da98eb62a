package com.weather.Weather.startup

/**
 * Interface for modular functions at different lifecycle stages.
 */
interface LifeCycleSubJob {
    /**
     * Every stage does nothing by default, so a job overrides only what it needs.
     */
    suspend fun onCreate() {}
    suspend fun onStart() {}
    suspend fun onStop() {}
}
