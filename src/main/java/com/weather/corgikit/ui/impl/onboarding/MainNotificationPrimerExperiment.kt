/*
 * Turns a readiness signal and an experiment feature result into a stream of notification primer
 * assignments. Until readiness is true, or when the stream fails, it reports Unassigned. Unknown
 * variants and read failures are logged through the two inline helpers, which fan each message out
 * to the logger's adapters. expose() records an exposure for the same feature.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.Experiments
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class MainNotificationPrimerExperiment(
    private val experiments: Experiments,
    private val readiness: Flow<Boolean>,
    private val logger: Logger,
) : NotificationPrimerExperiment {

    /**
     * Example: readiness emits false, then true. Output is Unassigned from onStart, then the false
     * branch's Unassigned (dropped as a repeat), then whatever the feature result maps to. Once
     * the outer catch emits Unassigned, the flow ends.
     */
    override val assignment: Flow<NotificationPrimerAssignment> =
        readiness
            .transformLatest { ready ->
                if (ready) {
                    // transformLatest cancels this inner collection whenever readiness emits
                    // again. The inner catch logs and ends the inner flow without emitting, so the
                    // last assignment stays in place.
                    experiments
                        .featureResult(MainFeatures.notificationPrimer)
                        .map { state ->
                            notificationPrimerAssignmentOf(state) { variant ->
                                logError(null) {
                                    "unknown notification primer variant=$variant; showing control"
                                }
                            }
                        }
                        .catch { e ->
                            logError(e) { "notification primer read failed" }
                        }
                        .let { emitAll(it) }
                } else {
                    emitAll(flowOf(NotificationPrimerAssignment.Unassigned))
                }
            }
            .onStart { emit(NotificationPrimerAssignment.Unassigned) }
            .catch { emit(NotificationPrimerAssignment.Unassigned) }
            .distinctUntilChanged()

    /**
     * The debug line goes out before the exposure call, so it is logged even if that call throws.
     */
    override fun expose() {
        logDebug { "exposure ${MainFeatures.notificationPrimer.name}" }
        experiments.exposure(MainFeatures.notificationPrimer.name)
    }

    // The message is only built when at least one adapter accepts the entry.
    private inline fun logDebug(message: () -> String) {
        val metaTags = LoggingMetaTags.experiments
        if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, metaTags)) {
                    // Filters see the raw tags, while adapters receive them deduplicated.
                    adapter.d(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    /**
     * The throwable is null for unknown-variant reports.
     */
    private inline fun logError(throwable: Throwable?, message: () -> String) {
        val metaTags = LoggingMetaTags.experiments
        if (logger.adapters.any { it.filter.e(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, metaTags)) {
                    adapter.e(TAG, metaTags.distinct(), throwable, text)
                }
            }
        }
    }

    private companion object {
        const val TAG = "NotificationPrimerExperiment"
    }
}
