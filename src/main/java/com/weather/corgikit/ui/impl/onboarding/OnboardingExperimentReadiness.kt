package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.di.amplitudeReadiness
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Onboarding readiness for features that wait on Amplitude-delivered experiments. Emits `false`
 * when [experiments] is not a [MainExperiments].
 */
internal fun onboardingExperimentReadiness(experiments: Experiments): Flow<Boolean> =
    (experiments as? MainExperiments)?.let {
        // Any other Experiments type gets a flow that emits one false and completes, so it never
        // reports readiness.
        amplitudeReadiness(
            initialization = it.initialization,
            fetchCount = it.variantFetchCount,
        )
    } ?: flowOf(false)
