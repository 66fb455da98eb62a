package com.weather.performance

/**
 * startTrace defaults alwaysNew to true; hasTrace checks whether a name is already in use.
 */
interface PerformanceService {

    fun initialize(config: PerformanceConfig)

    /**
     * Starts a global trace.
     *
     * @param name The name for this trace.
     */
    fun startTrace(name: String, alwaysNew: Boolean = true): PerformanceTrace
    /**
     * Removes [perfTrace].
     */
    fun removeTrace(perfTrace: PerformanceTrace)

    /**
     * @return `true` if a trace with the [name] has already been created.
     */
    fun hasTrace(name: String): Boolean

    fun enable(set: Boolean)
}
