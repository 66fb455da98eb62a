/*
 * Stand-in for the Amplitude Experiment SDK's configuration (see Experiment.kt).
 */
package com.amplitude.experiment

class ExperimentConfig private constructor(
    val debug: Boolean,
    val fetchOnStart: Boolean?,
    val automaticExposureTracking: Boolean,
    val exposureTrackingProvider: ExposureTrackingProvider?,
) {
    class Builder {
        private var debug = false
        private var fetchOnStart: Boolean? = null
        private var automaticExposureTracking = true
        private var exposureTrackingProvider: ExposureTrackingProvider? = null

        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun fetchOnStart(fetchOnStart: Boolean?) = apply { this.fetchOnStart = fetchOnStart }
        fun automaticExposureTracking(automaticExposureTracking: Boolean) =
            apply { this.automaticExposureTracking = automaticExposureTracking }
        fun exposureTrackingProvider(provider: ExposureTrackingProvider?) =
            apply { this.exposureTrackingProvider = provider }

        fun build() = ExperimentConfig(debug, fetchOnStart, automaticExposureTracking, exposureTrackingProvider)
    }
}
