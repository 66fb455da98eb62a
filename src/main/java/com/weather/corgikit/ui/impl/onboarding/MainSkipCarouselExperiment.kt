/*
 * Turns a readiness flow and the `OnboardingSkipNoCarousel` feature result into a stream of
 * skip-carousel assignments, and records exposure on request. Each readiness value restarts the
 * inner work through `transformLatest`, cancelling any feature read still running.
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Skip-carousel assignment backed by main's `OnboardingSkipNoCarousel` feature.
 *
 * Emits the fallback assignment until [readiness] reports true, then the evaluated assignment.
 * Unknown variants and read failures are logged; any other failure falls back.
 */
class MainSkipCarouselExperiment internal constructor(
    private val experiments: Experiments,
    private val readiness: Flow<Boolean>,
    private val logger: Logger,
) : SkipCarouselExperiment {
    /**
     * `onStart` makes Fallback the first value even before readiness emits, and
     * `distinctUntilChanged` then drops the repeat when readiness first reports false.
     */
    override val assignment: Flow<SkipCarouselAssignment> = readiness
        .transformLatest { ready ->
            if (ready) {
                // The inner `catch` only logs and emits nothing, so a failed read leaves the last
                // emitted assignment in place and never reaches the outer `catch`.
                emitAll(
                    experiments.featureResult(MainFeatures.onboardingSkipNoCarousel)
                        .map { result ->
                            skipCarouselAssignmentOf(result) { variation ->
                                logger.e(TAG, LoggingMetaTags.experiments) {
                                    "unknown skip carousel variant=$variation; showing control"
                                }
                            }
                        }
                        .catch { throwable ->
                            logger.e(TAG, LoggingMetaTags.experiments, throwable) { "skip carousel read failed" }
                        },
                )
            } else {
                // Readiness dropping back to false cancels the active read and returns collectors
                // to Fallback.
                emit(SkipCarouselAssignment.Fallback)
            }
        }
        .onStart { emit(SkipCarouselAssignment.Fallback) }
        .catch { emit(SkipCarouselAssignment.Fallback) }
        .distinctUntilChanged()

    override fun expose() {
        // Collecting `assignment` never records exposure, so callers must invoke this separately.
        experiments.exposure(MainFeatures.onboardingSkipNoCarousel.name)
    }

    private companion object {
        const val TAG = "SkipCarouselExperiment"
    }
}
