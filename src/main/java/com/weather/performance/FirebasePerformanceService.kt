/*
 * Wraps Firebase Performance so that each trace name has at most one live trace, kept in a map by
 * name. startTrace reuses a trace that is still running unless alwaysNew is set, and otherwise
 * creates and stores a new one. Each trace it creates holds this service and calls removeTrace
 * when it stops, which clears its map entry. initialize puts a build attribute on the Firebase
 * instance and then sets data collection on or off. Logging goes only to the logger adapters whose
 * filters accept the perf tags.
 */
package com.weather.performance

import com.google.firebase.perf.FirebasePerformance
import com.weather.performance.logging.LoggingMetaTags
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger

class FirebasePerformanceService(
    private val logger: Logger,
) : PerformanceService {

    companion object {
        const val TAG = "FirebasePerformanceService"
    }

    /**
     * Holds the most recently started trace for each name; an entry stays until that same trace
     * object stops.
     */
    private val traceMap = mutableMapOf<String, PerformanceTrace>()

    // Builds the message only if at least one adapter accepts debug output for the perf tags.
    private inline fun logDebug(message: () -> String) {
        val tags = LoggingMetaTags.perf
        val adapters: Iterable<LogAdapter> = logger.adapters
        if (adapters.any { it.filter.d(TAG, tags) }) {
            val text = message()
            // Each adapter's filter is checked again here, so only adapters that accept the level
            // get the message, with duplicate tags removed.
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), text)
                }
            }
        }
    }

    // Builds the message only if at least one adapter accepts error output for the perf tags.
    private inline fun logError(message: () -> String) {
        val tags = LoggingMetaTags.perf
        val adapters: Iterable<LogAdapter> = logger.adapters
        if (adapters.any { it.filter.e(TAG, tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(TAG, tags.distinct(), null, text)
                }
            }
        }
    }

    override fun enable(set: Boolean) {
        try {
            // If this throws, the exception is caught and logged as an error, and the debug line
            // below is skipped.
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = set
            logDebug { "isPerformanceCollectionEnabled: $set" }
        } catch (e: Exception) {
            logError { "Trying to toggle enable: $set but got an error: $e" }
        }
    }

    /**
     * True from startTrace until the stored trace for this name stops, even if the Firebase trace
     * behind it failed to start.
     */
    override fun hasTrace(name: String): Boolean {
        return traceMap.containsKey(name)
    }

    override fun initialize(config: PerformanceConfig) {
        try {
            val fbPerf = FirebasePerformance.getInstance()
            // If putAttribute throws, enable is never called, so the collection setting stays as
            // it was.
            fbPerf.putAttribute("build", config.buildType)
            enable(config.isDataCollectionEnabled)
        } catch (e: Exception) {
            logError { "FirebasePerformance error: $e" }
        }
    }

    override fun removeTrace(perfTrace: PerformanceTrace) {
        // Removes by name only while this trace still holds the name, so a newer one is kept.
        if (traceMap[perfTrace.name] === perfTrace) {
            traceMap.remove(perfTrace.name)
        }
    }

    override fun startTrace(name: String, alwaysNew: Boolean): PerformanceTrace {
        val value = traceMap[name]
        // Example: calling startTrace("load", false) twice returns the same object; with alwaysNew
        // true the second call replaces the map entry, and a later stop of the first trace leaves
        // the second in place.
        if (value != null && alwaysNew.not() && value.hasStopped().not()) {
            return value
        }
        return kotlin.run {
            // If Firebase cannot start the trace, fbTrace is null, but a wrapper is still stored
            // and returned, so callers always get a non-null trace whose calls do nothing.
            val trace = try {
                FirebasePerformance.startTrace(name)
            } catch (e: Exception) {
                logError { "Error starting trace: $e" }
                null
            }
            val perfTrace = FirebasePerformanceTrace(
                name = name,
                fbTrace = trace,
                perfService = this,
            )
            traceMap[name] = perfTrace
            logDebug { "NEW trace for $name" }
            perfTrace
        }
    }
}
