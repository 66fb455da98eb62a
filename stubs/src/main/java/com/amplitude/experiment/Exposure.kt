/*
 * Stand-in for the Amplitude Experiment SDK's exposure event and its tracking hook (see Experiment.kt).
 */
package com.amplitude.experiment

data class Exposure(
    val flagKey: String,
    val variant: String?,
    val experimentKey: String? = null,
    val metadata: Map<String, Any?>? = null,
)

interface ExposureTrackingProvider {
    fun track(exposure: Exposure)
}
