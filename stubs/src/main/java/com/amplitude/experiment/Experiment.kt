/*
 * Stand-in for the Amplitude Experiment Android SDK (com.amplitude:experiment-android-client), which
 * no registry here serves. Only the members the app calls. The stand-in client reaches no server:
 * it holds no flags, so every flag is served no variant and callers take their control path.
 */
package com.amplitude.experiment

import android.app.Application

object Experiment {
    @JvmStatic
    fun initialize(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        DefaultExperimentClient(apiKey, config)
}
