/*
 * Turns a readiness signal into a stream of welcome sign-in assignments, and separately records
 * exposure to the experiment. Each readiness value restarts the work. A true value switches to the
 * experiment's feature results, mapped through welcomeSignInAssignmentOf. A false value yields
 * Fallback. A Fallback is emitted before anything else, repeated values are dropped, and each
 * assignment that remains is debug-logged.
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
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Reads the welcome sign-in hierarchy experiment assignment once [readiness] reports true.
 * Until then, and whenever the read fails, the control fallback is emitted; unknown
 * variants are logged and mapped to that same fallback.
 */
class MainWelcomeSignInHierarchyExperiment(
    private val experiments: Experiments,
    private val readiness: Flow<Boolean>,
    private val logger: Logger,
) : WelcomeSignInHierarchyExperiment {

    /**
     * transformLatest cancels the running inner flow whenever readiness emits again, so a
     * true-then-false sequence stops the feature read and switches to Fallback.
     * distinctUntilChanged then merges the opening Fallback and a following false-branch Fallback
     * into a single emission.
     */
    override val assignment: Flow<WelcomeSignInAssignment> = readiness
        .transformLatest { clean ->
            emitAll(
                if (clean) {
                    // The inner catch logs a failed read and ends only this inner flow, so the
                    // outer stream keeps running for later readiness values.
                    experiments.featureResult(MainFeatures.welcomeSignInHierarchy)
                        .map { feature ->
                            welcomeSignInAssignmentOf(feature) { variant ->
                                logger.e(TAG, LoggingMetaTags.experiments, null) {
                                    "unknown welcome sign-in hierarchy variant=" +
                                        "$variant; showing control"
                                }
                            }
                        }
                        .catch { throwable ->
                            logger.e(TAG, LoggingMetaTags.experiments, throwable) { "welcome sign-in hierarchy read failed" }
                        }
                } else {
                    flowOf(WelcomeSignInAssignment.Fallback)
                },
            )
        }
        .onStart { emit(WelcomeSignInAssignment.Fallback) }
        .catch { emit(WelcomeSignInAssignment.Fallback) }
        .distinctUntilChanged()
        .onEach { assignment ->
            logger.d(TAG, LoggingMetaTags.experiments) { "welcome sign-in hierarchy assignment=$assignment" }
        }

    override fun expose() {
        logger.d(TAG, LoggingMetaTags.experiments) { "exposure ${MainFeatures.welcomeSignInHierarchy.name}" }
        // Exposure is recorded under the feature's name, the same name the debug line above logs.
        experiments.exposure(MainFeatures.welcomeSignInHierarchy.name)
    }

    private companion object {
        /**
         * Shared tag for the assignment, failure, unknown-variant and exposure log messages.
         */
        const val TAG = "WelcomeSignInHierarchy"
    }
}
