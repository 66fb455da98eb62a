/*
 * Publishes the app's active experiments to analytics as they change. init starts a coroutine on
 * the supplied scope that collects experiments.activeExperiments. On each emission it sets the
 * "experimentJoinList" context value and logs one enrollment event per experiment key, at most
 * once per key for this handler instance. calculateJoinedTime returns a join timestamp in seconds,
 * kept per experiment key in prefs.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.experiments.Experiments
import com.weather.util.datetime.TimeProvider
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainAnalyticsExperimentsHandler(
    private val analyticsLogger: AnalyticsLogger,
    private val coroutineScope: CoroutineScope,
    private val experiments: Experiments,
    private val prefs: Prefs,
): AnalyticsExperimentsHandler {

    /**
     * Experiment keys already logged by this instance. It lives only in memory, so a new instance
     * logs enrollments again.
     */
    private val loggedExperiments = mutableListOf<String>()

    override fun init() {
        coroutineScope.launch {
            // The collection runs until coroutineScope is cancelled, and each new list replaces
            // the context value in full.
            experiments.activeExperiments.collect { activeExperiments ->
                analyticsLogger.setContextValue("experimentJoinList", activeExperiments.toExperimentJoinList())

                activeExperiments.forEach { activeExperiment ->
                    if(!loggedExperiments.contains(activeExperiment.enrolledInExperiments)) {
                        analyticsLogger.logEnrolledInExperimentEvent(
                            experimentKey = activeExperiment.enrolledInExperiments,
                            experimentVariant = activeExperiment.newVariant
                        )
                        loggedExperiments.add(activeExperiment.enrolledInExperiments)
                    }
                }
            }
        }
    }

    /**
     * The key is the uppercased id, so ids that differ only in case share one stored timestamp.
     */
    private fun getKeyBasedOnExperimentId(experimentId: String): Prefs.Key = object : Prefs.Key {
        override val value = experimentId.uppercase()
    }

    private fun calculateJoinedTime(experimentKey: String): Long {

        // The first stored value wins, so later calls return the original join time rather than
        // the current time.
        val storedJoinTimeStamp = prefs.getLongOrNull(getKeyBasedOnExperimentId(experimentKey))
        if(storedJoinTimeStamp != null) return storedJoinTimeStamp

        // Stored in seconds
        val joinTimeStamp = TimeProvider.millis / 1000

        prefs.edit {
            putLong(getKeyBasedOnExperimentId(experimentId = experimentKey), joinTimeStamp)
        }

        return joinTimeStamp
    }
}
